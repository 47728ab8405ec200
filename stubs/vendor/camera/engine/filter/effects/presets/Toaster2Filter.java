// Stand-in for the camera engine's Toaster2 GPU filter.
package vendor.camera.engine.filter.effects.presets;

import vendor.camera.engine.filter.effects.base.core.FilterBase;

public class Toaster2Filter extends FilterBase {
}
