/*
 * Process-wide static ad settings. AdActivity, AdFragment and AdManager read the on/off switches
 * and the mode. The placement code IDs are stored through setters and read by AdManager when it
 * builds each AdSlot.
 */
package trip.record.ueight.ad;

public class AdConfig {

    public static String appId = "YOUR_APP_ID";

    /**
     * AdManager shows anything only when adsEnabled is true and adsDisabled is false. AdActivity
     * and AdFragment check only adsDisabled.
     */
    public static boolean adsEnabled = true;

    public static boolean adsDisabled = false;

    /**
     * As a static int it starts at 0. AdActivity skips the full-screen ad and the second banner at
     * 0, and only the value 2 opens the watch-ad dialog.
     */
    public static int adMode; /* 广告模式;0,关闭插屏广告,只显示横幅广告; 1.显示插屏+横幅广告;2.同时启用观看广告弹框;*/

    private static String channel = "1";

    private static String splashCodeId = "";

    /**
     * AdManager.loadFullScreenAd builds its slot from this ID, while showFullScreenAd uses
     * fullScreenCodeId.
     */
    private static String interstitialCodeId = "";

    private static String fullScreenCodeId = "";

    private static String bannerCodeId = ""; /* 横幅广告 */

    public static String getChannel() {
        return channel;
    }

    public static String getBannerCodeId() {
        return bannerCodeId;
    }

    public static String getFullScreenCodeId() {
        return fullScreenCodeId;
    }

    public static String getSplashCodeId() {
        return splashCodeId;
    }

    public static String getInterstitialCodeId() {
        return interstitialCodeId;
    }

    public static void setChannel(String channel) {
        AdConfig.channel = channel;
    }

    public static void setBannerCodeId(String bannerCodeId) {
        AdConfig.bannerCodeId = bannerCodeId;
    }

    public static void setFullScreenCodeId(String fullScreenCodeId) {
        AdConfig.fullScreenCodeId = fullScreenCodeId;
    }

    public static void setPlaceholder(String placeholder) {
    }

    public static void setSplashCodeId(String splashCodeId) {
        AdConfig.splashCodeId = splashCodeId;
    }

    public static void setInterstitialCodeId(String interstitialCodeId) {
        AdConfig.interstitialCodeId = interstitialCodeId;
    }
}
