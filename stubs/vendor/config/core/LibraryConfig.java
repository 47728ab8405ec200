// Stand-in for an anonymised outside library switch: only keeps the flag.
package vendor.config.core;

/**
 * Process-wide on/off flag of the outside library.
 */
public final class LibraryConfig {

    private static boolean enabled;

    private LibraryConfig() {
    }

    public static void setEnabled(boolean enabled) {
        LibraryConfig.enabled = enabled;
    }
}
