// Stand-in for the camera engine's Sharpen GPU filter.
package vendor.camera.engine.filter.effects.base.core;

public class SharpenFilter extends FilterBase {
}
