// Stand-in for an anonymised outside class-loader installer: hands on to androidx multidex.
package support.loader;

import android.content.Context;

import androidx.multidex.MultiDex;

/**
 * Installs the app's secondary dex files.
 */
public final class ClassLoaderInstaller {

    private ClassLoaderInstaller() {
    }

    public static void install(Context context) {
        MultiDex.install(context);
    }
}
