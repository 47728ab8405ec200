// Stand-in for the camera engine's BlackCat GPU filter.
package vendor.camera.engine.filter.effects.presets;

import vendor.camera.engine.filter.effects.base.core.FilterBase;

public class BlackCatFilter extends FilterBase {
}
