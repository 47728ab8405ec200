// Stand-in for the camera engine's Contrast GPU filter.
package vendor.camera.engine.filter.effects.base.core;

public class ContrastFilter extends FilterBase {
}
