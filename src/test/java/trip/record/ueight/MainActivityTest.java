/*
 * Robolectric tests drive MainActivity with real touch events and button clicks. Each test starts
 * and ends through AdFlowTest helpers, so ad settings are reset and opened screens are closed
 * around every test. One test checks the five-tab bar, the page each tab selects and the banner.
 * The other follows the meme button through the watch-ad dialog and the ad, and ends at the
 * camera. After each simulated action the main looper is idled, so work posted to it runs before
 * the assertions read state.
 */
package trip.record.ueight;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import trip.record.ueight.ad.AdConfig;
import trip.record.ueight.fragment.Tab3Frament;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  @Before
  public void setUp() {
    // AdConfig is changed through static setters and fields in the tests, so it must be reset
    // before each test or values would leak from one test into the next.
    AdFlowTest.resetAds();
  }

  @After
  public void tearDown() {
    AdFlowTest.closeAll();
  }

  private static MainActivity start() {
    return AdFlowTest.start(MainActivity.class);
  }

  /** A finger tap on the tab view at index. */
  private static void tapTab(MainActivity activity, int index) {
    // The tab views sit inside the segment's first child container, so the index selects a tab in
    // display order.
    View tab = ((ViewGroup) activity.tabSegment.getChildAt(0)).getChildAt(index);
    long t = SystemClock.uptimeMillis();
    // A down and an up event at the same point, 50 ms apart, go through the tab's touch handling
    // as a real tap would, rather than calling its click listener directly.
    tab.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
    tab.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    shadowOf(getMainLooper()).idle();
  }

  // Job 3: five tabs; a tap shows its page; the blank middle tab does nothing; banner when ads on.
  @Test
  public void tabsSwitchPagesExceptBlankMiddleAndBannerShows() {
    AdConfig.setBannerCodeId("banner");
    MainActivity activity = start();

    String[] texts = {"首页", "资讯", "", "笔记", "我的"};
    assertEquals(texts.length, activity.tabSegment.getTabCount());
    for (int i = 0; i < texts.length; i++) {
      assertEquals(texts[i], String.valueOf(activity.tabSegment.getTab(i).getText()));
    }
    tapTab(activity, 3);
    assertEquals(3, activity.viewPager.getCurrentItem());
    assertTrue(activity.getSupportFragmentManager().getFragments().stream()
        .anyMatch(f -> f instanceof Tab3Frament && f.isMenuVisible())); // the pager's shown page
    // Tapping the blank tab at index 2 right after tab 3 leaves both the pager and the selected
    // tab at 3, which shows the tap was ignored.
    tapTab(activity, 2);
    assertEquals(3, activity.viewPager.getCurrentItem());
    assertEquals(3, activity.tabSegment.getSelectedIndex());
    tapTab(activity, 0);
    assertEquals(0, activity.viewPager.getCurrentItem());

    // The banner container holds one child once a banner code id was set before the activity
    // started.
    assertEquals(1, activity.bannerView.getChildCount());
  }

  // Job 4: meme -> watch-ad dialog (mode 2) -> 观看广告 shows the ad -> closing it -> camera.
  @Test
  public void memeWatchesAdThenOpensCameraOnceGranted() {
    // Ad mode 2 makes the meme button ask before showing the ad, and the interstitial id gives it
    // an ad to show.
    AdConfig.adMode = 2;
    AdConfig.setInterstitialCodeId("full");
    AdFlowTest.grantCameraAndStorage();
    MainActivity activity = start();

    activity.meme.performClick();
    shadowOf(getMainLooper()).idle();
    AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
    assertTrue(ask.isShowing());
    ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(getMainLooper()).idle();

    Dialog ad = ShadowDialog.getLatestDialog();
    assertTrue(ad != ask && ad.isShowing());
    // No activity starts while the ad is still showing; the camera opens only after the ad is
    // dismissed.
    assertNull(shadowOf(activity).getNextStartedActivity());
    ad.dismiss();
    shadowOf(getMainLooper()).idle();

    AdFlowTest.assertCameraOpened(activity);
  }
}
