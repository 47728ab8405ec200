// Stand-in for the camera engine's Hue GPU filter.
package vendor.camera.engine.filter.effects.base.core;

public class HueFilter extends FilterBase {
}
