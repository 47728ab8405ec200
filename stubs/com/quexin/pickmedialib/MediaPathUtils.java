// Stand-in for the pickmedialib folder helper.
package com.quexin.pickmedialib;

import java.io.File;

public final class MediaPathUtils {
    // Makes the folder (and its parents); true when it exists afterwards.
    public static boolean checkPath(String dir) {
        File file = new File(dir);
        return file.isDirectory() || file.mkdirs();
    }
}
