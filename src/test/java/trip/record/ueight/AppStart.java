package trip.record.ueight;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import configserver.ConfigServer;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import trip.record.ueight.activty.StartActivity;

/**
 * Starts the app in its host, as the README's start command does: the config-server replacement on
 * loopback, StartActivity launched as the launcher launches it, the policy agreed to, and each
 * activity the app starts launched in turn until MainActivity, whose screen is saved to
 * target/main-screen.png. Not part of the test run (its name does not end in Test).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The server starts before StartActivity so the app's config request finds it; finally
        // stops it even when a step fails.
        ConfigServer server = ConfigServer.start(18089, null);
        try {
            Activity screen = Robolectric.buildActivity(StartActivity.class,
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
            System.out.println("screen: " + screen.getClass().getSimpleName());
            // Agrees to the policy dialog so StartActivity can go on.
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            while (!(screen instanceof MainActivity)) {
                Intent next = null;
                // Waits for each screen's next start for up to 200 rounds, each a 20 ms sleep plus
                // 100 ms of looper time. That is about 4 s of real time and 20 s of looper time.
                for (int i = 0; i < 200 && next == null; i++) {
                    Thread.sleep(20);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    next = shadowOf(screen).getNextStartedActivity();
                }
                if (next == null) {
                    throw new AssertionError(screen.getClass().getSimpleName() + " started nothing");
                }
                Class<? extends Activity> type =
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                screen = Robolectric.buildActivity(type, next).setup().get();
                System.out.println("screen: " + screen.getClass().getSimpleName());
            }
            // One more second of looper time lets posted UI work settle before the capture.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            View decor = screen.getWindow().getDecorView();
            // createBitmap throws if the decor has not been laid out, because its width or height
            // would then be 0.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            // The target directory must already exist, or FileOutputStream throws.
            try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("saved target/main-screen.png");
        } finally {
            server.stop();
        }
    }
}
