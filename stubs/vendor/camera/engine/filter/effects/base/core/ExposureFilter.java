// Stand-in for the camera engine's Exposure GPU filter.
package vendor.camera.engine.filter.effects.base.core;

public class ExposureFilter extends FilterBase {
}
