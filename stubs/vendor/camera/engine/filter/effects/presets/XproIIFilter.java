// Stand-in for the camera engine's XproII GPU filter.
package vendor.camera.engine.filter.effects.presets;

import vendor.camera.engine.filter.effects.base.core.FilterBase;

public class XproIIFilter extends FilterBase {
}
