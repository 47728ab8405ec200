/*
 * Fills the three fields of FeedbackActivity, taps submit, and then reads the latest toast and
 * whether the screen is finishing.
 */
package trip.record.ueight;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import trip.record.ueight.activty.FeedbackActivity;

/** Job 14: the feedback form and its blank check. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

  private static FeedbackActivity submit(String first, String second, String third) {
    // Each call builds a new screen, so only the latest toast belongs to this submit.
    FeedbackActivity form = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
    ((TextView) form.findViewById(R.id.etContent)).setText(first);
    ((TextView) form.findViewById(R.id.etContent1)).setText(second);
    ((TextView) form.findViewById(R.id.etContent2)).setText(third);
    form.findViewById(R.id.btnSubmit).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    return form;
  }

  @Test
  public void blankFormIsRefusedAndAnyOneFilledFieldIsSubmitted() {
    FeedbackActivity blank = submit("", "", "");
    assertEquals("未输入内容", ShadowToast.getTextOfLatestToast());
    // A refused form stays open for editing.
    assertFalse(blank.isFinishing());

    FeedbackActivity filled = submit("视频打不开", "", "");
    assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    assertTrue(filled.isFinishing());

    // A blank-looking first field with a filled third still counts as filled, so one non-empty
    // field is enough.
    FeedbackActivity third = submit(" ", "", "13800000000");
    assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    assertTrue(third.isFinishing());
  }
}
