// Stand-in for an anonymised outside holder of the application context.
package vendor.camera.engine.common.app;

import android.content.Context;

/**
 * Holds the application context; App sets it in onCreate.
 */
public final class AppContextHolder {

    public static Context appContext;

    private AppContextHolder() {
    }
}
