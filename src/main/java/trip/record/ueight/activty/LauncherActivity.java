/*
 * Runs the splash screen. initViews resets AdActivity's ad timing statics and picks one of two
 * config requests. requestAppConfig, used for channel "1" or when no splash code id is known, also
 * fills AdConfig's ad code ids from the response; requestRemoteConfig queries by channel. Both set
 * AdConfig.adsDisabled, AdConfig.adMode and AdActivity.adIntervalMillis from the reply, retry
 * failures through the shared retryCount, and then call waitAndLaunch. After 500 ms,
 * checkAdAndShow either opens MainActivity directly or initializes the ad SDK and loads a splash
 * ad. The splash close callback and the init, load and render failure callbacks all end in
 * goToMain.
 */
package trip.record.ueight.activty;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.rxjava.rxlife.h_2;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

import l.f.i.p;

import trip.record.ueight.MainActivity;
import trip.record.ueight.R;
import trip.record.ueight.ad.AdActivity;
import trip.record.ueight.ad.AdConfig;
import trip.record.ueight.ad.AdSdkHelper;
import trip.record.ueight.ad.ScreenUtil;
import trip.record.ueight.base.BaseActivity;
import trip.record.ueight.entity.AdConfigModel;

public class LauncherActivity extends BaseActivity {

    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initViews() {
        // Already running task brought to front: close instead of showing the splash again
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        // These statics live as long as the process does, so each pass through the launcher starts
        // the ad timers from zero and re-enables the ad dialog.
        AdActivity.lastAdTimestamp = 0;
        AdActivity.lastInterstitialTime = 0;
        AdActivity.adDialogEnabled = true;

        String channel = AdConfig.getChannel();

        // Either case means the ad code ids are not configured yet, so the request that also
        // supplies them is used.
        if ("1".equals(channel) || TextUtils.isEmpty(AdConfig.getSplashCodeId())) {
            requestAppConfig();
        } else {
            requestRemoteConfig();
        }
    }

    /**
     * Starts at 1 and is shared by both request methods. A launch uses only one of them, so each
     * launch allows three attempts in total.
     */
    private int retryCount = 1;

    private void goToMain() {
        startActivity(new Intent(LauncherActivity.this, MainActivity.class));
        // The container can hold the splash ad's view; it is emptied before this screen closes.
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        finish();
    }

    private void requestRemoteConfig() {
        p param = p.n("api/queryConfigByKey");
        param.d("key", AdConfig.getChannel());
        param.b(AdConfigModel.class)
                .to(h_2.c(LauncherActivity.this))
                .a(new io.reactivex.rxjava3.observers.DefaultObserver<AdConfigModel>() {
            @Override
            public void onNext(AdConfigModel adConfigModel) {
                if (adConfigModel.getCode() == AdConfigModel.SUCCESSCODE) {
                    Map<String, String> hashMap = adConfigModel.getObj();
                    if (hashMap == null) {
                        AdConfig.adsDisabled = (adConfigModel.getCloseAd() == 1);
                    } else {
                        // A status of "0" together with a "1.1" entry under this build's channel
                        // name turns ads off outright.
                        if ("0".equals(hashMap.get("status")) && "1.1".equalsIgnoreCase(hashMap.get(getString(R.string.channel)))) {
                            AdConfig.adsDisabled = true;
                        } else {
                            String channel = getString(R.string.channel);
                            // If closeAd is -1 or the channel is neither huawei nor vivo, the
                            // channel's own entry decides (ads are off only when it is "1.1").
                            // Otherwise closeAd == 1 decides. Example: channel xiaomi, closeAd 1,
                            // entry "1.0" gives ads on.
                            AdConfig.adsDisabled = (adConfigModel.getCloseAd() == -1 || 
                                (!"huawei".equals(channel) && !"vivo".equals(channel)))
                                    ? "1.1".equalsIgnoreCase(hashMap.get(getString(R.string.channel)))
                                    : (adConfigModel.getCloseAd() == 1);
                        }
                        // Later checks override earlier ones: a meizu entry of "1" or "2" beats
                        // status "0", which beats vacation. Example: vacation 2, status "0", no
                        // meizu gives 0.
                        AdConfig.adMode = adConfigModel.getVacation();
                        if ("0".equals(hashMap.get("status"))) {
                            AdConfig.adMode = 0;
                        }
                        if ("1".equals(hashMap.get("meizu"))) {
                            AdConfig.adMode = 1;
                        } else if ("2".equals(hashMap.get("meizu"))) {
                            AdConfig.adMode = 2;
                        }
                        String baiduStr = hashMap.get("baidu");
                        if (!TextUtils.isEmpty(baiduStr)) {
                            try {
                                // The value is in minutes; "5" becomes 5 × 60 × 1000 = 300000 ms.
                                AdActivity.adIntervalMillis = Integer.parseInt(baiduStr) * 60 * 1000;
                            } catch (NumberFormatException e) {
                                // A non-numeric value leaves the previous interval in place.
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    // Without a success code only closeAd is consulted; adMode and the interval
                    // are left as they were.
                    AdConfig.adsDisabled = (adConfigModel.getCloseAd() == 1);
                }
                // Every onNext branch ends here, so the launch continues whatever the config said.
                waitAndLaunch();
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                // Trace: the first error moves retryCount from 1 to 2 and retries, the second
                // moves it to 3 and retries, and the third finds 3 > 2 and gives up to launch.
                if (retryCount > 2) {
                    waitAndLaunch();
                } else {
                    retryCount++;
                    requestRemoteConfig();
                }
            }
        });
    }

    private void initStatistics() {
        // Analytics are set up only on the ads-enabled path, because checkAdAndShow calls this
        // only then.
        UMConfigure.init(this, AdConfig.appId, getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    private void checkAdAndShow() {
        if (!AdConfig.adsDisabled) {
            initStatistics();
            Log.i("广告TAG", "开始初始化");
            // If the SDK was initialized earlier in this process, init is skipped and the ad loads
            // at once.
            if (TTAdSdk.isInitSuccess()) {
                Log.i("广告TAG", "初始化成功1");
                loadSplashAd();
            } else {
                AdSdkHelper.init(new TTAdSdk.InitCallback() {
                    public void fail(int i, String str) {
                        Log.i("广告TAG", "初始化失败");
                        // A failed init turns ads off in the static flag, which persists for the
                        // rest of the process.
                        AdConfig.adsDisabled = true;
                        goToMain();
                    }

                    public void success() {
                        Log.i("广告TAG", "初始化成功");
                        loadSplashAd();
                    }
                });
            }
        } else {
            goToMain();
        }
    }

    private void loadSplashAd() {
        // Screen sizes go to the slot twice: as dp for express ads and as pixels for image ads,
        // both covering the full screen.
        int screenWidth = ScreenUtil.getScreenWidth(this);
        int screenHeight = ScreenUtil.getScreenHeight(this);
        float expressWidth = ScreenUtil.getScreenWidthDp(this);
        float expressHeight = ScreenUtil.px2dip(this, screenHeight);
        AdSlot adSlot = new AdSlot.Builder().setCodeId(AdConfig.getSplashCodeId()).setExpressViewAcceptedSize(expressWidth, expressHeight).setImageAcceptedSize(screenWidth, screenHeight).build();
        TTAdNative adNative = AdSdkHelper.getAdManager().createAdNative(this);
        TTAdNative.CSJSplashAdListener splashListener = new TTAdNative.CSJSplashAdListener() {
            public void onSplashRenderSuccess(final CSJSplashAd splashAd) {
                // A null ad returns without navigating, so nothing moves on from this screen in
                // that case.
                if (splashAd == null) {
                    return;
                }
                mSplashContainer.setVisibility(View.VISIBLE);
                splashAd.showSplashView(mSplashContainer);
                splashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    public void onSplashAdClick(CSJSplashAd ad) {
                        Log.d("广告TAG", "onAdClicked");
                    }

                    // Whether the ad is skipped or runs out, closing it is the normal way into
                    // MainActivity.
                    public void onSplashAdClose(CSJSplashAd ad, int i) {
                        goToMain();
                    }

                    public void onSplashAdShow(CSJSplashAd ad) {
                        Log.d("广告TAG", "onAdShow");
                    }
                });
            }

            public void onSplashRenderFail(CSJSplashAd splashAd, CSJAdError error) {
                goToMain();
            }

            public void onSplashLoadFail(CSJAdError error) {
                goToMain();
            }

            // The ad is shown from onSplashRenderSuccess, so nothing is needed here.
            public void onSplashLoadSuccess() {
            }
        };
        // 3500 is the load timeout in milliseconds.
        adNative.loadSplashAd(adSlot, splashListener, 3500);
    }

    private void requestAppConfig() {
        p param = p.n("api/queryConfigByKey");
        // Unlike requestRemoteConfig, the key here is fixed instead of the channel, since the
        // channel itself is read from this reply.
        param.d("key", "trip.record.ueight");
        param.b(AdConfigModel.class)
                .to(h_2.c(LauncherActivity.this))
                .a(new io.reactivex.rxjava3.observers.DefaultObserver<AdConfigModel>() {
            @Override
            public void onNext(AdConfigModel adConfigModel) {
                if (adConfigModel.getCode() == AdConfigModel.SUCCESSCODE) {
                    Map<String, String> hashMap = adConfigModel.getObj();
                    if (hashMap == null) {
                        AdConfig.adsDisabled = (adConfigModel.getCloseAd() == 1);
                    } else {
                        // These entries set the channel and the ad code ids that later calls read
                        // through AdConfig's getters, including the splash id that waitAndLaunch
                        // checks.
                        AdConfig.setChannel(hashMap.get("appName"));
                        AdConfig.setSplashCodeId(hashMap.get("huawei"));
                        AdConfig.setInterstitialCodeId(hashMap.get("vivo"));
                        AdConfig.setFullScreenCodeId(hashMap.get("xiaomi"));
                        AdConfig.setBannerCodeId(hashMap.get("oppo"));
                        AdConfig.setPlaceholder(hashMap.get("three"));
                        String channel = getString(R.string.channel);
                        // Same rule as in requestRemoteConfig: closeAd -1 or a channel other than
                        // huawei and vivo defers to the channel's "1.1" entry; otherwise closeAd
                        // == 1 decides.
                        AdConfig.adsDisabled = (adConfigModel.getCloseAd() == -1 || 
                            (!"huawei".equals(channel) && !"vivo".equals(channel)))
                                ? "1.1".equalsIgnoreCase(hashMap.get(getString(R.string.channel)))
                                : (adConfigModel.getCloseAd() == 1);
                        AdConfig.adMode = adConfigModel.getVacation();
                        if ("0".equals(hashMap.get("status"))) {
                            AdConfig.adMode = 0;
                        }
                        if ("1".equals(hashMap.get("meizu"))) {
                            AdConfig.adMode = 1;
                        } else if ("2".equals(hashMap.get("meizu"))) {
                            AdConfig.adMode = 2;
                        }
                        String baiduStr = hashMap.get("baidu");
                        if (!TextUtils.isEmpty(baiduStr)) {
                            try {
                                AdActivity.adIntervalMillis = Integer.parseInt(baiduStr) * 60 * 1000;
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    AdConfig.adsDisabled = (adConfigModel.getCloseAd() == 1);
                }
                waitAndLaunch();
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                if (retryCount > 2) {
                    waitAndLaunch();
                } else {
                    retryCount++;
                    requestAppConfig();
                }
            }
        });
    }

    /**
     * Without a splash code id no splash can load, so ads are forced off before the delayed check.
     */
    private void waitAndLaunch() {
        if (TextUtils.isEmpty(AdConfig.getSplashCodeId())) {
            AdConfig.adsDisabled = true;
        }
        // checkAdAndShow runs after a 500 ms pause.
        new Handler().postDelayed(() -> checkAdAndShow(), 500);
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0, 0 closes the launcher with no exit animation.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before content is added, so this and the fullscreen
        // flag come ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }
}
