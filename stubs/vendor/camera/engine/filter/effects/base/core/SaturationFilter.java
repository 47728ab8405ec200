// Stand-in for the camera engine's Saturation GPU filter.
package vendor.camera.engine.filter.effects.base.core;

public class SaturationFilter extends FilterBase {
}
