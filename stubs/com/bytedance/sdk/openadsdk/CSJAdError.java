// Stand-in for the ad SDK's CSJAdError: why a splash ad failed.
package com.bytedance.sdk.openadsdk;

/**
 * Error code and message of a failed splash request.
 */
public class CSJAdError {

    final int code;
    final String msg;

    CSJAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return code + ": " + msg;
    }
}
