// Stand-in for the camera engine's Brightness GPU filter.
package vendor.camera.engine.filter.effects.base.core;

public class BrightnessFilter extends FilterBase {
}
