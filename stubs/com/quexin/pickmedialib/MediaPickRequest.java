// Stand-in for the pickmedialib picker request: media kind, how many, request code.
package com.quexin.pickmedialib;

public class MediaPickRequest {
    String mimeType = "image/*";
    int max = 1;
    int requestCode;

    public MediaPickRequest image() {
        mimeType = "image/*";
        return this;
    }

    public MediaPickRequest video() {
        mimeType = "video/*";
        return this;
    }

    public MediaPickRequest audio() {
        mimeType = "audio/*";
        return this;
    }

    public MediaPickRequest max(int max) {
        this.max = max;
        return this;
    }

    public MediaPickRequest requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }
}
