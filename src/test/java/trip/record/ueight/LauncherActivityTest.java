/*
 * Runs LauncherActivity against a ConfigServer on port 18089 that answers from its own data or
 * from a JSON file written to a temporary folder. It checks how the reply sets the AdConfig and
 * AdActivity statics and where the launcher goes. launch idles until the launcher starts a screen
 * or shows the splash ad; remote first sets the channel key that picks the reply. Statics are
 * reset before each test and the server stopped after it.
 */
package trip.record.ueight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import configserver.ConfigServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import trip.record.ueight.activty.LauncherActivity;
import trip.record.ueight.ad.AdActivity;
import trip.record.ueight.ad.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    /** Per-channel replies for requestRemoteConfig (the app's channel string is "vivo"). */
    private static final String RULES = ("{'configs':{"
            + "'off11':{'code':200,'vacation':2,'closeAd':0,'obj':{'status':'0','vivo':'1.1'}},"
            + "'status0':{'code':200,'vacation':2,'closeAd':0,'obj':{'status':'0','vivo':'1.0','baidu':'2'}},"
            + "'meizu2':{'code':200,'vacation':0,'closeAd':0,'obj':{'status':'1','meizu':'2','baidu':'x'}},"
            + "'meizu1':{'code':200,'vacation':2,'closeAd':0,'obj':{'status':'0','meizu':'1'}},"
            + "'flag1':{'code':200,'vacation':1,'closeAd':1,'obj':{'status':'1','vivo':'1.0'}},"
            + "'flag0':{'code':200,'vacation':1,'closeAd':0,'obj':{'status':'1','vivo':'1.1'}},"
            + "'minus1':{'code':200,'vacation':1,'closeAd':-1,'obj':{'status':'1','vivo':'1.1'}},"
            + "'err':{'code':500,'closeAd':1}}}").replace('\'', '"');

    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private ConfigServer server;

    @Before
    public void resetStatics() {
        // The launcher writes these statics and they outlive a test, so each test starts from ads
        // on, mode 0, channel 1, no code ids and a one-hour interval.
        AdConfig.adsEnabled = true;
        AdConfig.adsDisabled = false;
        AdConfig.adMode = 0;
        AdConfig.setChannel("1");
        AdConfig.setSplashCodeId("");
        AdConfig.setInterstitialCodeId("");
        AdConfig.setFullScreenCodeId("");
        AdConfig.setBannerCodeId("");
        AdActivity.adIntervalMillis = 60 * 60 * 1000L;
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    private void serve(String json) throws Exception {
        File data = tmp.newFile();
        Files.write(data.toPath(), json.getBytes(StandardCharsets.UTF_8));
        // Given a file path, the server answers from that file; given null, as in
        // appConfigThenSplashAdThenMain, it answers from its own data.
        server = ConfigServer.start(18089, data.getPath());
    }

    /** Runs a LauncherActivity until it opened something or shows the splash ad (max 5 s). */
    private static LauncherActivity launch() throws InterruptedException {
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        FrameLayout splash = activity.findViewById(R.id.splash_container);
        long end = System.currentTimeMillis() + 5000;
        // Waits 20 ms of wall time and idles 20 ms of looper time per round, so work finished off
        // the main thread can post back. peek leaves the intent for assertOpenedMain to take.
        while (shadowOf(activity).peekNextStartedActivity() == null && splash.getChildCount() == 0
                && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return activity;
    }

    /** Launch with the remote config of the given channel key (a splash code id is already known). */
    private static LauncherActivity remote(String key) throws InterruptedException {
        AdConfig.setChannel(key);
        // Preset so the launch has a splash code id before any reply arrives.
        AdConfig.setSplashCodeId("887000001");
        return launch();
    }

    private static void assertOpenedMain(LauncherActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("MainActivity not opened", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The launcher must finish itself after opening main.
        assertTrue(activity.isFinishing());
    }

    /** Job 2: app config fills the ad settings, the splash ad shows, and its close opens main. */
    @Test
    public void appConfigThenSplashAdThenMain() throws Exception {
        server = ConfigServer.start(18089, null);
        LauncherActivity activity = launch();
        assertEquals("ueight_vivo", AdConfig.getChannel());
        assertEquals("887000001", AdConfig.getSplashCodeId());
        assertEquals("947000002", AdConfig.getInterstitialCodeId());
        assertEquals("947000003", AdConfig.getFullScreenCodeId());
        assertEquals("947000004", AdConfig.getBannerCodeId());
        assertFalse(AdConfig.adsDisabled);
        assertEquals(1, AdConfig.adMode);
        // Five minutes is 300000 ms.
        assertEquals(5 * 60 * 1000L, AdActivity.adIntervalMillis);

        FrameLayout splash = activity.findViewById(R.id.splash_container);
        assertEquals(1, splash.getChildCount());
        assertNull(shadowOf(activity).peekNextStartedActivity());
        // Three seconds of looper time let the splash ad end, and its close opens main.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertOpenedMain(activity);
    }

    /** A server answering garbage is asked three times (two retries), a dead one too: both end in main. */
    @Test
    public void serverErrorOrDownStillEndsInMain() throws Exception {
        // The reply under the app's package key is a plain string, not an object. Three requests
        // means two retries before the launcher turns ads off and opens main.
        serve("{'configs':{'trip.record.ueight':'broken'}}".replace('\'', '"'));
        assertOpenedMain(launch());
        assertEquals(3, server.requestCount());
        assertTrue(AdConfig.adsDisabled);

        server.stop();
        server = null;
        // Cleared first, so the next assertion shows that this launch, with the server down, set
        // it again.
        AdConfig.adsDisabled = false;
        assertOpenedMain(launch());
        assertTrue(AdConfig.adsDisabled);
    }

    /** Status "0" with "1.1" turns ads off; status "0" alone forces mode 0 and baidu sets minutes. */
    @Test
    public void statusZeroRules() throws Exception {
        serve(RULES);
        assertOpenedMain(remote("off11"));
        assertTrue(AdConfig.adsDisabled);
        assertEquals(0, AdConfig.adMode);

        // status0 keeps ads on and shows the splash, but forces mode 0, and baidu "2" gives 2 × 60
        // × 1000 = 120000 ms.
        LauncherActivity shown = remote("status0");
        assertEquals(1, ((FrameLayout) shown.findViewById(R.id.splash_container)).getChildCount());
        assertFalse(AdConfig.adsDisabled);
        assertEquals(0, AdConfig.adMode);
        assertEquals(2 * 60 * 1000L, AdActivity.adIntervalMillis);
    }

    /** meizu 1/2 override vacation and status "0"; a non-numeric baidu keeps the interval. */
    @Test
    public void meizuOverridesMode() throws Exception {
        serve(RULES);
        // meizu2 has vacation 0, yet meizu "2" gives mode 2. baidu "x" is no number, so the
        // one-hour interval stays.
        remote("meizu2");
        assertEquals(2, AdConfig.adMode);
        assertEquals(60 * 60 * 1000L, AdActivity.adIntervalMillis);
        // meizu1 has status "0", which would force mode 0, but meizu "1" gives mode 1.
        remote("meizu1");
        assertEquals(1, AdConfig.adMode);
    }

    /** On the vivo channel closeAd decides unless it is -1 ("1.1" then decides); non-200 uses closeAd. */
    @Test
    public void closeAdRules() throws Exception {
        serve(RULES);
        // flag1: closeAd 1 turns ads off even with vivo "1.0". flag0: closeAd 0 keeps them on
        // despite "1.1". minus1: -1 leaves "1.1" to turn them off.
        assertOpenedMain(remote("flag1"));
        assertTrue(AdConfig.adsDisabled);
        remote("flag0");
        assertFalse(AdConfig.adsDisabled);
        assertOpenedMain(remote("minus1"));
        assertTrue(AdConfig.adsDisabled);

        AdConfig.adsDisabled = false;
        // err replies with code 500, and its closeAd 1 still turns ads off.
        assertOpenedMain(remote("err"));
        assertTrue(AdConfig.adsDisabled);
    }
}
