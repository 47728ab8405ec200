// Stand-in for the camera engine's GPU filter base class (no rendering here).
package vendor.camera.engine.filter.effects.base.core;

public class FilterBase {
}
