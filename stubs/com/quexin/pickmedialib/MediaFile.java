// Stand-in for the pickmedialib picked file.
package com.quexin.pickmedialib;

public class MediaFile {
    private final String path;

    MediaFile(String path) {
        this.path = path;
    }

    // The file path when it could be resolved, else the content uri string.
    public String getPath() {
        return path;
    }
}
