/*
 * Tests the settings fragment at pager index 4. Each row starts its own screen, and the notice
 * icon toggles personalised ads, showing a toast and swapping the icon. The tap helper clicks a
 * view, idles the looper and returns the next started intent, or null when nothing started. Ads
 * are disabled so no ad screen enters the started-activity queue.
 */
package trip.record.ueight;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import androidx.fragment.app.Fragment;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import trip.record.ueight.activty.FeedbackActivity;
import trip.record.ueight.activty.PrivacyActivity;
import trip.record.ueight.ad.AdActivity;
import trip.record.ueight.ad.AdConfig;
import trip.record.ueight.ad.AdSdkHelper;
import trip.record.ueight.fragment.SettingFragment;

/** Job 12: the settings tab. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

  @Before
  public void adsOff() {
    AdConfig.adsDisabled = true;
    AdActivity.lastAdActivity = null;
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static Intent tap(MainActivity main, View page, int id) {
    page.findViewById(id).performClick();
    idle();
    return shadowOf(main).getNextStartedActivity();
  }

  @Test
  public void rowsOpenTheirScreensAndVivoSwitchTogglesPersonalisedAds() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    // Item 4 is the settings tab; idling attaches its fragment view.
    main.viewPager.setCurrentItem(4);
    idle();
    View page = null;
    for (Fragment f : main.getSupportFragmentManager().getFragments()) {
      // The loop keeps the view of the last SettingFragment found.
      if (f instanceof SettingFragment) page = f.getView();
    }

    Intent privacy = tap(main, page, R.id.layoutPrivacy);
    assertEquals(PrivacyActivity.class.getName(), privacy.getComponent().getClassName());
    // Type 0 opens the privacy policy and type 1 opens the user agreement, the two modes
    // PrivacyActivity handles.
    assertEquals(0, privacy.getIntExtra("type", -1));
    Intent agreement = tap(main, page, R.id.policy);
    assertEquals(PrivacyActivity.class.getName(), agreement.getComponent().getClassName());
    assertEquals(1, agreement.getIntExtra("type", -1));
    assertEquals(FeedbackActivity.class.getName(),
        tap(main, page, R.id.feedback).getComponent().getClassName());

    ImageView toggle = page.findViewById(R.id.qib_user_notice);
    assertEquals(View.VISIBLE, toggle.getVisibility());
    // Personalised ads start switched on, shown by the open icon.
    assertTrue(AdSdkHelper.isAdOpen());
    // getCreatedFromResId tells which mipmap the icon's drawable came from.
    assertEquals(R.mipmap.icon_set_notice_open, shadowOf(toggle.getDrawable()).getCreatedFromResId());

    // The toggle starts no activity, so tap returns null.
    assertNull(tap(main, page, R.id.qib_user_notice));
    assertFalse(AdSdkHelper.isAdOpen());
    assertEquals("个性化推荐已关闭", ShadowToast.getTextOfLatestToast());
    assertEquals(R.mipmap.icon_set_notice_close, shadowOf(toggle.getDrawable()).getCreatedFromResId());

    tap(main, page, R.id.qib_user_notice);
    assertTrue(AdSdkHelper.isAdOpen());
    assertEquals("个性化推荐已开启", ShadowToast.getTextOfLatestToast());
    assertEquals(R.mipmap.icon_set_notice_open, shadowOf(toggle.getDrawable()).getCreatedFromResId());
  }
}
