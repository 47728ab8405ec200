// Stand-in for the camera engine's N1977 GPU filter.
package vendor.camera.engine.filter.effects.presets;

import vendor.camera.engine.filter.effects.base.core.FilterBase;

public class N1977Filter extends FilterBase {
}
