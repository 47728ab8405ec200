/*
 * Drives the camera screen under Robolectric. Each test starts the screen through AdFlowTest,
 * clicks its buttons and lets the main looper run. It then checks one of four things: the
 * preview's background colour, the filter list's marks, a stored preference or the saved photo
 * file. The preview is read back as the first child of the camera frame, so the checks depend on
 * it staying in that slot. After each click, settle() moves the looper clock on by one second, so
 * posted and delayed callbacks have run before any assertion.
 */
package trip.record.ueight.activty;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zero.magicshow.core.filter.utils.MagicFilterType;
import com.zero.magicshow.core.widget.MagicCameraView2;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import trip.record.ueight.AdFlowTest;
import trip.record.ueight.R;
import trip.record.ueight.adapter.FilterAdapter;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

  /**
   * The start-filter test replaces this with a second activity built from an intent, and from then
   * on the helpers read that one.
   */
  private CameraActivity activity;

  @Before
  public void setUp() {
    AdFlowTest.resetAds();
    activity = AdFlowTest.start(CameraActivity.class);
  }

  @After
  public void tearDown() {
    AdFlowTest.closeAll();
  }

  private MagicCameraView2 preview() {
    return (MagicCameraView2) ((ViewGroup) activity.findViewById(R.id.camera_frame)).getChildAt(0);
  }

  private View filterLayout() {
    return activity.findViewById(R.id.filter_layout);
  }

  /**
   * Runs the main looper for one second of fake time, including tasks delayed up to that point; a
   * callback delayed longer than a second would still be pending.
   */
  private void settle() {
    shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
  }

  // Job 5: the filter button opens the list; a pick tints the preview and hides the list.
  @Test
  public void filterPickAppliesFilterAndHidesList() {
    activity.findViewById(R.id.btn_filter).performClick();
    settle();
    assertEquals(View.VISIBLE, filterLayout().getVisibility());

    RecyclerView list = activity.findViewById(R.id.filter_list);
    // Item views exist only after the list has laid out, which the settle after opening it allows;
    // findViewHolderForAdapterPosition gives null for a position not laid out.
    list.findViewHolderForAdapterPosition(2).itemView.performClick();
    settle();

    // The expected tint is the solid colour of the filter's GradientDrawable, compared with the
    // preview's ColorDrawable background, so either cast fails if that drawable type changes.
    int blackCat = ((GradientDrawable) activity.getDrawable(
        com.zero.magicshow.R.drawable.magic_filter_blackcat)).getColor().getDefaultColor();
    assertEquals(blackCat, ((ColorDrawable) preview().getBackground()).getColor());
    assertEquals(View.GONE, filterLayout().getVisibility());
  }

  // Rule: reselecting the current filter returns false; a new position moves the mark.
  @Test
  public void selectPositionMovesTheMarkOnlyForANewPosition() {
    activity.findViewById(R.id.btn_filter).performClick();
    settle();
    RecyclerView list = activity.findViewById(R.id.filter_list);
    FilterAdapter adapter = (FilterAdapter) list.getAdapter();
    // Position 0 is already selected when the list opens, so picking it again reports no change; 3
    // then moves the mark, and a second 3 is again false.
    assertFalse(adapter.selectPosition(0));
    assertTrue(adapter.selectPosition(3));
    assertFalse(adapter.selectPosition(3));
    settle();
    // The selection is visible only through iv_item: it is hidden at the old position 0 and shown
    // at 3.
    assertEquals(View.GONE, mark(list, 0));
    assertEquals(View.VISIBLE, mark(list, 3));
  }

  private static int mark(RecyclerView list, int position) {
    return list.findViewHolderForAdapterPosition(position).itemView
        .findViewById(R.id.iv_item).getVisibility();
  }

  // Job 5: a filter given at start tints the preview; the switch button stores the other facing
  // and reopens the preview with it, keeping the filter.
  @Test
  public void startFilterTintsPreviewAndSwitchReopensItFacingTheOtherWay() {
    Intent intent = new Intent(activity, CameraActivity.class)
        .putExtra("filterType", MagicFilterType.WARM);
    // setup() runs the create, start and resume steps with the WARM extra in the intent, and the
    // new activity is read from here on.
    activity = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
    settle();
    int warm = ((GradientDrawable) activity.getDrawable(
        com.zero.magicshow.R.drawable.magic_filter_warm)).getColor().getDefaultColor();
    assertEquals(warm, ((ColorDrawable) preview().getBackground()).getColor());

    boolean back = preview().n();
    activity.findViewById(R.id.btn_switch).performClick();
    settle();
    // The stored value is read with the old facing as its default, so the check fails unless the
    // switch really wrote camera_is_back.
    assertEquals(!back, activity.getSharedPreferences("sp_camear", Context.MODE_PRIVATE)
        .getBoolean("camera_is_back", back));
    assertEquals(!back, preview().n());
    assertEquals(warm, ((ColorDrawable) preview().getBackground()).getColor());
  }

  // Job 5: the shutter saves a JPEG under Pictures/<app_name>, toasts and closes.
  @Test
  public void shutterSavesJpegToastsAndFinishes() throws Exception {
    activity.findViewById(R.id.btn_take).performClick();
    settle();

    // Photos are looked for in the public Pictures folder, under a subfolder named by the app_name
    // string.
    File dir = new File(Environment.getExternalStoragePublicDirectory(
        Environment.DIRECTORY_PICTURES), activity.getString(R.string.app_name));
    File[] photos = dir.listFiles((d, name) -> name.endsWith(".jpg"));
    assertEquals(1, photos.length);
    // Only the first two bytes are compared; 0xFF 0xD8 is the JPEG start-of-image marker, so any
    // file starting with it passes.
    byte[] head = Arrays.copyOf(Files.readAllBytes(photos[0].toPath()), 2);
    assertArrayEquals(new byte[] {(byte) 0xFF, (byte) 0xD8}, head);
    assertEquals("拍照保存到相册", ShadowToast.getTextOfLatestToast());
    assertTrue(activity.isFinishing());
  }
}
