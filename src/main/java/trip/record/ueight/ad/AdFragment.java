/*
 * Fragment version of AdActivity's watch-ad flow. showAdThenContinue stores this fragment's class
 * name in the shared AdActivity.lastAdActivity, then either opens the watch-ad dialog or runs
 * onAdClosed at once. When AdManager posts AdCloseEvent, only the class whose name matches runs
 * onAdClosed. EventBus registration lasts from onCreate to onDestroy.
 */
package trip.record.ueight.ad;

import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import trip.record.ueight.base.BaseFragment;

public abstract class AdFragment extends BaseFragment {

    private boolean adDialogOpen = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent eventBusEvent) {
        // lastAdActivity is shared with AdActivity, so whichever activity or fragment called
        // showAdThenContinue last is the one that receives the close.
        if (getClass().getName().equals(AdActivity.lastAdActivity)) {
            AdActivity.lastAdActivity = null;
            onAdClosed();
        }
    }

    protected void onAdClosed() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent eventBusEvent) {
        if (adDialogOpen) {
            adDialogOpen = false;
        }
    }

    protected void showAdThenContinue() {
        if (AdConfig.adsDisabled) {
            onAdClosed();
            return;
        }
        AdActivity.lastAdActivity = getClass().getName();
        if (AdConfig.adMode == 2) {
            AdManager adManager = AdManager.getInstance();
            // requireActivity throws when the fragment is not attached, so this path needs an
            // attached fragment.
            adManager.setActivity(requireActivity());
            adManager.showWatchAdDialog();
        } else {
            onAdClosed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
