// Stand-in for the camera engine's Brannan GPU filter.
package vendor.camera.engine.filter.effects.presets;

import vendor.camera.engine.filter.effects.base.core.FilterBase;

public class BrannanFilter extends FilterBase {
}
