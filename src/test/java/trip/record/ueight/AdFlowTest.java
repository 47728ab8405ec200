/*
 * Drives MainActivity under Robolectric and checks what the banners, the interstitial dialog, the
 * watch-ad prompt and the dislike dialog do. Before each test, resetAds puts the static ad state
 * back to a known start. start builds and idles each screen and records its controller, so
 * tearDown can destroy them all. The public static helpers depend only on this class's own static
 * list.
 */
package trip.record.ueight;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import trip.record.ueight.activty.CameraActivity;
import trip.record.ueight.ad.AdActivity;
import trip.record.ueight.ad.AdConfig;
import trip.record.ueight.ad.AdManager;
import trip.record.ueight.ad.FilterDislikeDialog;

@RunWith(RobolectricTestRunner.class)
public class AdFlowTest {

  /**
   * Controllers of every screen opened through start, so closeAll can destroy them; it is static
   * because start and closeAll are static.
   */
  private static final List<ActivityController<?>> OPEN = new ArrayList<>();

  /**
   * Static ad state outlives a test; every test starts from ads on, mode 0, no code ids, due, and
   * a new AdManager (the singleton keeps a preloaded full-screen ad) and a new EventBus (screens of
   * earlier test classes that were never destroyed would take the ad-close event).
   */
  public static void resetAds() {
    // Clearing these static fields drops the kept AdManager and the default EventBus, so
    // EventBus.getDefault builds a new bus. A renamed field throws here, and the AssertionError
    // fails the test at once.
    try {
      Field instance = AdManager.class.getDeclaredField("instance");
      instance.setAccessible(true);
      instance.set(null, null);
      Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
      bus.setAccessible(true);
      bus.set(null, null);
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
    AdConfig.adsEnabled = true;
    AdConfig.adsDisabled = false;
    AdConfig.adMode = 0;
    AdConfig.setBannerCodeId("");
    AdConfig.setFullScreenCodeId("");
    AdConfig.setInterstitialCodeId("");
    AdActivity.adIntervalMillis = 60 * 60 * 1000L;
    // The last interstitial is set one full interval (one hour) back, so the first screen's
    // interstitial is due at once.
    AdActivity.lastInterstitialTime = System.currentTimeMillis() - AdActivity.adIntervalMillis;
    AdActivity.lastAdTimestamp = 0L;
    AdActivity.adDialogEnabled = true;
    AdActivity.lastAdActivity = null;
  }

  /** Starts a screen; it is destroyed after the test, so it leaves the (static) EventBus. */
  public static <T extends Activity> T start(Class<T> type) {
    // setup runs create, start, resume and visible, so the screen's ad logic in those callbacks
    // has run before the looper is idled.
    ActivityController<T> controller = Robolectric.buildActivity(type).setup();
    OPEN.add(controller);
    // Idling the main looper runs posted work, such as ad callbacks and dialog shows, before
    // anything is asserted.
    shadowOf(getMainLooper()).idle();
    return controller.get();
  }

  public static void closeAll() {
    // close destroys each screen, which takes it off the EventBus. Clearing the list stops a later
    // closeAll from closing the same screens again.
    OPEN.forEach(ActivityController::close);
    OPEN.clear();
  }

  static void grantCameraAndStorage() {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.CAMERA, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    ShadowEnvironment.addExternalDir("sdcard"); // Environment.isExternalStorageManager() needs one
  }

  static void assertCameraOpened(Activity from) {
    // getNextStartedActivity takes the intent off the queue, so two calls check two separate
    // starts.
    assertEquals(CameraActivity.class.getName(),
        shadowOf(from).getNextStartedActivity().getComponent().getClassName());
  }

  @Before
  public void setUp() {
    resetAds();
    // Set after resetAds, which empties it, so every test here has a banner code id.
    AdConfig.setBannerCodeId("banner");
  }

  @After
  public void tearDown() {
    closeAll();
  }

  private static ViewGroup topBanner(MainActivity activity) {
    return activity.findViewById(R.id.bannerView2);
  }

  private static int shownDialogs() {
    // Counts every dialog shown since Robolectric's reset, including closed ones, so the counts
    // below add up across screens.
    return ShadowDialog.getShownDialogs().size();
  }

  private static void click(AlertDialog dialog, int button) {
    dialog.getButton(button).performClick();
    // Idling after the click lets the button's handler, and whatever it posts, finish.
    shadowOf(getMainLooper()).idle();
  }

  // Job 15: interstitial plus both banners, then nothing again until the interval has passed.
  @Test
  public void adsShowAtMostOncePerInterval() {
    AdConfig.adMode = 1;
    AdConfig.setFullScreenCodeId("full");
    MainActivity first = start(MainActivity.class);
    // Mode 1 with a full-screen code id: the first screen gets one view in each banner and one
    // dialog.
    assertEquals(1, first.bannerView.getChildCount());
    assertEquals(1, topBanner(first).getChildCount());
    assertEquals(1, shownDialogs());

    MainActivity second = start(MainActivity.class);
    // Inside the interval a second screen adds nothing: both banners stay empty, and the dialog
    // total stays at 1.
    assertEquals(0, second.bannerView.getChildCount());
    assertEquals(0, topBanner(second).getChildCount());
    assertEquals(1, shownDialogs());

    // The last interstitial now lies two intervals back, so ads are due again and the third screen
    // raises the dialog total to 2.
    AdActivity.lastInterstitialTime -= AdActivity.adIntervalMillis; // one interval later
    MainActivity third = start(MainActivity.class);
    assertEquals(1, third.bannerView.getChildCount());
    assertEquals(2, shownDialogs());
  }

  // Rules: mode 0 shows the bottom banner only, no interstitial; adsDisabled shows nothing.
  @Test
  public void modeZeroHasNoInterstitialAndDisabledShowsNothing() {
    AdConfig.setFullScreenCodeId("full");
    MainActivity modeZero = start(MainActivity.class);
    assertEquals(1, modeZero.bannerView.getChildCount());
    // In mode 0 the top banner stays empty even though a banner code id is set.
    assertEquals(0, topBanner(modeZero).getChildCount());
    assertEquals(0, shownDialogs());

    // The first case's setup is rebuilt so that only adsDisabled, with mode 1 and both ids,
    // differs.
    resetAds();
    AdConfig.setBannerCodeId("banner");
    AdConfig.setFullScreenCodeId("full");
    AdConfig.adMode = 1;
    AdConfig.adsDisabled = true;
    MainActivity disabled = start(MainActivity.class);
    assertEquals(0, disabled.bannerView.getChildCount());
    assertEquals(0, topBanner(disabled).getChildCount());
    assertEquals(0, shownDialogs());
  }

  // Rules, mode 2: 取消 opens nothing; 观看广告 with no ad to show still continues; the prompt
  // shows only once, later taps continue at once.
  @Test
  public void watchAdPromptRules() {
    AdConfig.adMode = 2;
    // Permissions and an external dir are granted so that continuing from the prompt can reach the
    // camera screen.
    grantCameraAndStorage();
    MainActivity activity = start(MainActivity.class);

    activity.meme.performClick();
    // The negative button closes the prompt and starts no screen.
    click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
    assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    assertNull(shadowOf(activity).getNextStartedActivity());

    activity.meme.performClick();
    // The positive button still opens the camera although resetAds left no full-screen code id.
    click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
    assertCameraOpened(activity);

    int dialogs = shownDialogs();
    activity.meme.performClick();
    shadowOf(getMainLooper()).idle();
    // The third tap adds no dialog, so the count taken before it is unchanged.
    assertEquals(dialogs, shownDialogs());
    assertCameraOpened(activity);
  }

  // Job 15: the banner's close control lists the leaf reasons; a pick clears the banner.
  @Test
  public void dislikePickListsLeafReasonsAndClearsBanner() {
    MainActivity activity = start(MainActivity.class);
    // The bottom banner's single view; among its children, the one whose text is × is the close
    // control.
    ViewGroup banner = (ViewGroup) activity.bannerView.getChildAt(0);
    for (int i = 0; i < banner.getChildCount(); i++) {
      View child = banner.getChildAt(i);
      // Every child is cast to TextView, so any other kind of child view would throw here.
      if ("×".contentEquals(((TextView) child).getText())) {
        child.performClick();
      }
    }
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog instanceof FilterDislikeDialog && dialog.isShowing());
    ListView list = dialog.findViewById(R.id.lv_dislike_custom);
    assertEquals(List.of("不感兴趣", "内容重复", "画面不清晰", "其他"), rows(list));

    // Picking row 2 must dismiss the dialog and empty the bottom banner.
    shadowOf(list).performItemClick(2);
    shadowOf(getMainLooper()).idle();
    assertFalse(dialog.isShowing());
    assertEquals(0, activity.bannerView.getChildCount());
  }

  // Rule: no reasons, no rows.
  @Test
  public void dislikeDialogWithoutReasonsHasNoRows() throws Exception {
    // DislikeInfo's List constructor is not public, so reflection builds one holding a null list.
    Constructor<DislikeInfo> constructor = DislikeInfo.class.getDeclaredConstructor(List.class);
    constructor.setAccessible(true);
    // start(Activity.class) gives a bare host screen for the dialog.
    Dialog dialog = new FilterDislikeDialog(start(Activity.class), constructor.newInstance((List<FilterWord>) null));
    dialog.show();
    assertEquals(List.of(), rows(dialog.findViewById(R.id.lv_dislike_custom)));
  }

  private static List<String> rows(ListView list) {
    // Each row's view is built through the adapter with no recycled view, and its text is read. An
    // empty adapter gives an empty list.
    List<String> names = new ArrayList<>();
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      names.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
    }
    return names;
  }
}
