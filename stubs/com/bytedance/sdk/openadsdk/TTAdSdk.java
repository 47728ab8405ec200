// Stand-in for the ad SDK's TTAdSdk: init always succeeds, without network.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * SDK entry point.
 */
public final class TTAdSdk {

    public interface InitCallback {
        void success();

        void fail(int code, String message);
    }

    private static final TTAdManager AD_MANAGER = new TTAdManager();
    private static volatile boolean initSuccess;
    private static TTAdConfig config;

    private TTAdSdk() {
    }

    /**
     * Marks the SDK ready and posts callback.success() on the main looper.
     */
    public static void init(Context context, TTAdConfig adConfig, InitCallback callback) {
        config = adConfig;
        // Init always succeeds here; the real SDK can call fail.
        initSuccess = true;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(callback::success);
        }
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    /**
     * The manager is there before init too; the stand-in's loads do not depend on init.
     */
    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }

    /**
     * Replaces the data settings (for example personal_ads_type) of the running SDK.
     */
    public static void updateAdConfig(TTAdConfig adConfig) {
        config = adConfig;
    }
}
