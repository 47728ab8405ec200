// Stand-in for the pickmedialib file helper that scans a saved file into the gallery.
package com.quexin.pickmedialib;

import android.content.Context;

public final class k_2 {
    public static void l(Context context, String path) {
        MediaUtils.notifyGallery(context, path);
    }
}
