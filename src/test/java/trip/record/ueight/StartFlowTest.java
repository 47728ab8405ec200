/*
 * Tests StartActivity's consent dialog. The positive button starts LauncherActivity and finishes,
 * and the choice is kept, so a later launch starts the launcher straight away without asking. The
 * negative button finishes without starting anything, and the next launch asks again. The click
 * helper presses a button on the latest alert dialog and then idles the main looper.
 */
package trip.record.ueight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import trip.record.ueight.activty.LauncherActivity;
import trip.record.ueight.activty.StartActivity;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    private static StartActivity start() {
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    private static void click(int which) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Job 1: first launch asks; 同意 opens the launcher and later launches skip the dialog. */
    @Test
    public void agreeOpensLauncherAndIsRemembered() {
        StartActivity first = start();
        // Nothing starts until the dialog is answered.
        assertNull(shadowOf(first).getNextStartedActivity());
        click(DialogInterface.BUTTON_POSITIVE);
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), next.getComponent().getClassName());
        // Agreeing finishes the start screen after it hands over to the launcher.
        assertTrue(first.isFinishing());

        StartActivity again = start();
        // The count of shown dialogs is still one, so the second launch showed no dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(LauncherActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    /** 不同意 closes the app without opening anything, and the next launch asks again. */
    @Test
    public void disagreeFinishesAndAsksAgain() {
        StartActivity first = start();
        click(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(first.isFinishing());
        // Refusing starts no activity at all.
        assertNull(shadowOf(first).getNextStartedActivity());

        StartActivity again = start();
        assertNull(shadowOf(again).getNextStartedActivity());
        // A second dialog was shown, so the refusal was not remembered.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
