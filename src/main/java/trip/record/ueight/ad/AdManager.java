/*
 * Lazily created singleton around the ad SDK's TTAdNative that loads and shows full-screen video
 * ads, banners and a watch-ad prompt. Callers set the target Activity with setActivity before each
 * show call, because ads and dialogs are shown against that shared field. Results go back over
 * EventBus: AdCloseEvent when a full-screen ad closes or a requested one cannot be shown, and
 * AdDialogCloseEvent when showFullScreenAd is refused. After a full-screen ad closes, another is
 * loaded in the background into fullScreenAd for the next watch-ad request.
 */
package trip.record.ueight.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import trip.record.ueight.App;
import trip.record.ueight.R;

public class AdManager {
    private static AdManager instance;
    /**
     * Shared by every caller, so ads and dialogs attach to whichever activity called setActivity
     * last.
     */
    private Activity activity;
    private TTAdNative adNative;

    /**
     * Preloaded ad for the next watch-ad request. When it is null, showCachedFullScreenAd loads
     * and shows an ad on demand instead.
     */
    private TTFullScreenVideoAd fullScreenAd;

    private AdManager() {
        // createAdNative is given the application instance, not an activity.
        adNative = AdSdkHelper.getAdManager().createAdNative(App.getInstance());
    }

    private void postAdCloseEvent() {
        EventBus.getDefault().post(new AdCloseEvent());
    }

    private void postAdDialogCloseEvent() {
        EventBus.getDefault().post(new AdDialogCloseEvent());
    }

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        // If creation left adNative null, each getInstance call tries again.
        if (instance.adNative == null) {
            instance.adNative = AdSdkHelper.getAdManager().createAdNative(App.getInstance());
        }
        return instance;
    }

    private void showCachedFullScreenAd() {
        // With no preloaded ad, loadFullScreenAd(true) loads and shows one. On failure it posts
        // AdCloseEvent, so the waiting caller still continues.
        if (fullScreenAd == null) {
            loadFullScreenAd(true);
            return;
        }
        fullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                Log.d("广告TAG", "Callback --> FullVideoAd show");
            }

            @Override
            public void onAdVideoBarClick() {
                Log.d("广告TAG", "Callback --> FullVideoAd bar click");
            }

            @Override
            public void onAdClose() {
                Log.d("广告TAG", "Callback --> FullVideoAd close");
                // The used ad is cleared before the reload, so a request made in the meantime
                // loads a new ad instead of reusing this one. loadFullScreenAd(false) refills the
                // field if loading succeeds.
                fullScreenAd = null;
                postAdCloseEvent();
                loadFullScreenAd(false);
            }

            @Override
            public void onVideoComplete() {
                Log.d("广告TAG", "Callback --> FullVideoAd complete");
            }

            @Override
            public void onSkippedVideo() {
                Log.d("广告TAG", "Callback --> FullVideoAd skipped");
            }
        });
        fullScreenAd.showFullScreenVideoAd(activity);
    }

    public void showFullScreenAd() {
        // A refusal posts AdDialogCloseEvent, which clears AdActivity.interstitialShowing. Neither
        // a load error nor a successful show posts anything from this method.
        if (adNative == null || !AdConfig.adsEnabled || AdConfig.adsDisabled) {
            postAdDialogCloseEvent();
            return;
        }
        // Unlike loadFullScreenAd, this slot uses fullScreenCodeId and also sets a 500×500
        // accepted size, deep-link support and an orientation.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getFullScreenCodeId())
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(1)
                .build();
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Load errors are only logged here.
                Log.i("广告TAG", "插屏广告，" + code + " : " + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // The ad is shown at once against the current activity without an interaction
                // listener, so none of the close handling used elsewhere applies to it.
                ad.showFullScreenVideoAd(activity);
            }

            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

            }
        });
    }

    /**
     * show=true loads and displays an ad for a waiting caller. show=false only stores the loaded
     * ad in fullScreenAd. For example, after a preloaded ad closes, loadFullScreenAd(false) runs,
     * and the next showCachedFullScreenAd finds the field non-null and shows it without waiting.
     */
    public void loadFullScreenAd(boolean show) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getInterstitialCodeId())
                .build();
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("广告TAG", "全屏视频广告，" + code + " : " + message);
                // Only a requested show reports a failure. A failed background preload posts
                // nothing and leaves fullScreenAd null.
                if (show) {
                    postAdCloseEvent();
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                if (!show) {
                    fullScreenAd = ad;
                    return;
                }
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.d("广告TAG", "Callback --> FullVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d("广告TAG", "Callback --> FullVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        Log.d("广告TAG", "Callback --> FullVideoAd close");
                        // Closing an ad shown directly also starts a background preload, which
                        // fills fullScreenAd for the next request.
                        postAdCloseEvent();
                        loadFullScreenAd(false);
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d("广告TAG", "Callback --> FullVideoAd complete");
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.d("广告TAG", "Callback --> FullVideoAd skipped");
                    }
                });
                ad.showFullScreenVideoAd(activity);
            }

            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

            }
        });
    }

    /**
     * Returns this so calls can be chained; the reference is kept until another call replaces it.
     */
    public AdManager setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    /**
     * 显示横幅
     */
    public void showBannerAd(final ViewGroup container) {
        // Banners check only the two switches; AdConfig.adMode is handled by AdActivity.
        if (!AdConfig.adsEnabled || AdConfig.adsDisabled) {
            return;
        }
        // Requests 3 ads at 600×90, but only the first one is used below.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getBannerCodeId())
                .setSupportDeepLink(true)
                .setAdCount(3)
                .setExpressViewAcceptedSize(600, 90)
                .build();
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                Log.d("广告TAG", "showBannerBottom code==" + code + ", message = " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list, or a null first ad, leaves the container as it was.
                if (ads == null || ads.isEmpty() || ads.get(0) == null) {
                    return;
                }
                //加载完成
                TTNativeExpressAd bannerView = ads.get(0);
                bannerView.setSlideIntervalTime(3000);//设置轮播间隔 ms

                //设置广告互动监听回调
                bannerView.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // The container is filled only after rendering succeeds. removeAllViews
                        // comes first, so a repeat call replaces the old banner instead of
                        // stacking a second one.
                        if (container != null) {
                            container.removeAllViews();
                            container.addView(view);
                        }
                    }
                });
                //dislike设置
                bindDislike(bannerView, container);
                // The interaction listener and the dislike dialog are set before render(), so the
                // render callback reaches the listener above.
                bannerView.render();
            }
        });
    }


    /**
     * 设置广告的不喜欢弹框
     */
    private void bindDislike(TTNativeExpressAd ad, final ViewGroup dislikeView) {
        DislikeInfo dislikeInfo = ad.getDislikeInfo();
        // No dialog is attached when the ad offers no filter words.
        if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {
            return;
        }
        // The dialog is built on the shared activity, so setActivity must have been called first.
        // Picking any filter word clears the whole banner container.
        FilterDislikeDialog dislikeDialog = new FilterDislikeDialog(activity, dislikeInfo);
        dislikeDialog.setListener(new FilterDislikeDialog.OnFilterSelectedListener() {
            @Override
            public void onFilterSelected(FilterWord filterWord) {
                dislikeView.removeAllViews();
            }
        });
        dislikeDialog.setDismissCallback(new FilterDislikeDialog.DismissCallback() {
        });
        ad.setDislikeDialog(dislikeDialog);
    }

    public void showWatchAdDialog() {
        // Every refusal posts AdCloseEvent, so the caller's onAdClosed still runs when no dialog
        // appears. Because adDialogEnabled is static and is cleared once the user agrees, later
        // requests in the same process take this path.
        if (adNative == null || !AdConfig.adsEnabled || AdConfig.adsDisabled || !AdActivity.adDialogEnabled) {
            postAdCloseEvent();
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("提示")
                .setMessage("观看广告可以解锁所有功能哦！")
                .setIcon(R.mipmap.ic_launcher)
                .setCancelable(false)//点击外部不可以关闭
                .setPositiveButton("观看广告", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Cleared before the ad is shown, so later watch-ad requests skip the
                        // prompt and go straight to onAdClosed through the refusal path.
                        AdActivity.adDialogEnabled = false;
                        showCachedFullScreenAd();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Cancelling posts no event, so onAdClosed is not called and the caller
                        // does not continue.
                        dialogInterface.cancel();
                    }
                }).create();
        dialog.show();
    }
}
