/*
 * Base activity that lets subclasses show ads and receive ad-closed callbacks. showAdsIfDue limits
 * interstitials and banners with a static timestamp shared by all subclasses. showAdThenContinue
 * either opens the watch-ad dialog or calls onAdClosed at once. The static lastAdActivity records
 * which class asked, so that when AdManager posts AdCloseEvent over EventBus only that class runs
 * onAdClosed. Subscribers are registered in onCreate and unregistered in onDestroy.
 */
package trip.record.ueight.ad;

import android.os.Bundle;
import android.view.ViewGroup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import trip.record.ueight.base.BaseActivity;

public abstract class AdActivity extends BaseActivity {

    public static boolean adDialogEnabled = true;
    /**
     * Static, so it is shared by every AdActivity subclass. Its starting value of 0 makes the
     * first check in the process pass.
     */
    public static long lastInterstitialTime = 0L;
    /**
     * One hour: 60 × 60 × 1000 = 3,600,000 ms between ad rounds.
     */
    public static long adIntervalMillis = 60 * 60 * 1000L;
    public static long lastAdTimestamp = 0L;

    protected boolean interstitialShowing = false;
    /**
     * Holds a class name, not an instance, so every live instance of that class passes the check
     * in adClose. AdFragment writes the same field.
     */
    public static String lastAdActivity;

    /**
     * 展示插屏
     */
    private void showInterstitialAd() {
        // Mode 0 means banners only, so no full-screen ad is requested and interstitialShowing
        // stays false.
        if (AdConfig.adMode == 0) {
            return;
        }
        interstitialShowing = true;
        AdManager adManager = AdManager.getInstance();
        adManager.setActivity(this);
        adManager.showFullScreenAd();
    }

    /**
     * 展示banner
     */
    private void showBannerAd(ViewGroup bannerView) {
        AdManager adManager = AdManager.getInstance();
        adManager.setActivity(this);
        adManager.showBannerAd(bannerView);
    }

    /**
     * Hook for subclasses; the default does nothing. showAdThenContinue calls it either at once
     * or, in mode 2, when the matching AdCloseEvent arrives.
     */
    protected void onAdClosed() {

    }

    protected void showAdsIfDue(ViewGroup bannerView, ViewGroup bannerView2) {
        if (AdConfig.adsDisabled) {
            return;
        }
        // The timestamp is updated before any ad is requested, so another call within the hour
        // shows nothing, even if this round's ads fail to load. For example, starting from 0, the
        // first call passes because the difference far exceeds 3,600,000. Both banners are
        // requested only inside this branch.
        if (System.currentTimeMillis() - lastInterstitialTime >= adIntervalMillis) {
            lastInterstitialTime = System.currentTimeMillis();
            showInterstitialAd();
            if (AdConfig.adMode != 0) {
                showBannerAd(bannerView2);
            }
            showBannerAd(bannerView);
        }
    }

    protected void showAdThenContinue() {
        if (AdConfig.adsDisabled) {
            onAdClosed();
            return;
        }
        // Set before branching, so an AdCloseEvent that AdManager posts, including on its refusal
        // path, reaches this class.
        lastAdActivity = getClass().getName();
        if (AdConfig.adMode == 2) {
            AdManager adManager = AdManager.getInstance();
            adManager.setActivity(this);
            adManager.showWatchAdDialog();
        } else {
            onAdClosed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent eventBusEvent) {
        // Instances of other classes ignore the event. Clearing lastAdActivity makes a second
        // event for the same request a no-op.
        if (getClass().getName().equals(lastAdActivity)) {
            lastAdActivity = null;
            onAdClosed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent eventBusEvent) {
        if (interstitialShowing) {
            interstitialShowing = false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so destroyed activities stop receiving ad events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
