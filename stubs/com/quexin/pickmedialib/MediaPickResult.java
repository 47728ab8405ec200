// Stand-in for the pickmedialib picker result.
package com.quexin.pickmedialib;

import java.util.ArrayList;

public class MediaPickResult {
    private final int requestCode;
    private final ArrayList<MediaFile> files;

    MediaPickResult(int requestCode, ArrayList<MediaFile> files) {
        this.requestCode = requestCode;
        this.files = files;
    }

    // True when at least one file was picked.
    public boolean isPicked() {
        return !files.isEmpty();
    }

    public int getRequestCode() {
        return requestCode;
    }

    public ArrayList<MediaFile> getResultData() {
        return files;
    }
}
