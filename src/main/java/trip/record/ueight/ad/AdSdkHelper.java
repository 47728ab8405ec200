/*
 * Initializes the ad SDK once per process with a config built from a stored personal-ads switch,
 * and lets that switch be changed later. The static flag lets init call TTAdSdk.init only on the
 * first call; later calls report success straight to the callback. isAdOpen reads the switch from
 * the ADNotice preferences and gives true when it is unset. buildAdConfigJson turns the switch
 * into the SDK's data string, and setAdOpen saves a new value and pushes a fresh data string to
 * the running SDK.
 */
package trip.record.ueight.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import org.json.JSONArray;
import org.json.JSONObject;

import trip.record.ueight.App;

/**
 * 穿山甲帮助类
 */
public class AdSdkHelper {


    /**
     * Static, so it lasts for the process; it is set right after TTAdSdk.init is called, not when
     * the callback reports success.
     */
    private static boolean sdkInitialized;

    /**
     * 广告配置
     */
    private static TTAdConfig buildConfig() {
        TTAdConfig.Builder config;

        // The two builders differ only in that the non-2 branch calls directDownloadNetworkType()
        // with no arguments; both set the same app id, data string and flags.
        if (AdConfig.adMode == 2) {
            config = new TTAdConfig.Builder()
                    .appId(AdConfig.getChannel())
                    .data(buildAdConfigJson(isAdOpen()))
                    .useTextureView(true)
                    .debug(false)
                    .allowShowNotify(true);
        } else {
            config = new TTAdConfig.Builder()
                    .appId(AdConfig.getChannel())
                    .directDownloadNetworkType()
                    .data(buildAdConfigJson(isAdOpen()))
                    .useTextureView(true)
                    .allowShowNotify(true)
                    .debug(false);
        }

        return config.supportMultiProcess(false).build();
    }


    private static void initSdk(TTAdSdk.InitCallback initCallback) {
        if (!sdkInitialized) {
            TTAdSdk.init(App.getInstance(), buildConfig(), initCallback);
            sdkInitialized = true;
        } else if (initCallback != null) {
            initCallback.success();
        }
    }

    /**
     * 获取ad管理器
     */
    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }

    /**
     * Builds a one-element array, so true yields [{"name":"personal_ads_type","value":"1"}]. The
     * object is filled after it is added, which works because the array holds that same object; a
     * JSON exception gives an empty string.
     */
    private static String buildAdConfigJson(boolean isOpen) {
        try {
            JSONArray item = new JSONArray();
            JSONObject object = new JSONObject();
            item.put(object);
            object.put("name", "personal_ads_type");
            object.put("value", isOpen ? "1" : "0");
            return item.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean isAdOpen() {
        return App.getInstance().getSharedPreferences("ADNotice", Context.MODE_PRIVATE).getBoolean("isOpen", true);
    }

    public static void init(TTAdSdk.InitCallback initCallback) {
        initSdk(initCallback);
    }

    public static void setAdOpen(boolean isOpen) {
        App.getInstance().getSharedPreferences("ADNotice", Context.MODE_PRIVATE).edit().putBoolean("isOpen", isOpen).apply();
        TTAdSdk.updateAdConfig(new TTAdConfig.Builder().data(buildAdConfigJson(isOpen)).build());
    }
}
