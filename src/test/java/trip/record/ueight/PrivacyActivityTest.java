/*
 * Tests PrivacyActivity in its two modes, chosen by the "type" extra. Type 0 shows the privacy
 * policy fetched from a local ConfigServer on port 18089, and type 1 shows the bundled user
 * agreement. The open helper polls the WebView shadow until either a URL load or a data load is
 * recorded, so the server fetch has time to finish. After each test any server that was started is
 * stopped. One test also checks, through reflection, that BaseActivity's loading-dialog helpers
 * stack correctly.
 */
package trip.record.ueight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import configserver.ConfigServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import trip.record.ueight.activty.PrivacyActivity;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {

    /**
     * The bundled page that type 0 loads whenever the server gives no usable policy text.
     */
    private static final String POLICY_ASSET = "file:///android_asset/privacy_policy.html";

    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private ConfigServer server;

    @After
    public void stopServer() {
        // The agreement test starts no server, and the fallback test clears the field after
        // stopping its own, so either may leave it null.
        if (server != null) {
            server.stop();
        }
    }

    /** Opens PrivacyActivity with the type extra and waits (max 5 s) until its web view loads. */
    private static WebView open(int type) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyActivity.class)
                .putExtra("type", type);
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        ShadowWebView web = shadowOf(webView);
        // The wait is capped at 5 s with 20 ms sleeps, and the looper is idled on each pass so
        // results posted back to it are applied.
        long end = System.currentTimeMillis() + 5000;
        while (web.getLastLoadedUrl() == null && web.getLastLoadDataWithBaseURL() == null
                && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return webView;
    }

    /** Job 13: type 0 shows the server's policy text, its escaped markup turned into HTML. */
    @Test
    public void policyTextComesFromServer() throws Exception {
        // The second argument is null here, and the server's reply is expected to give the heading
        // checked below.
        server = ConfigServer.start(18089, null);
        ShadowWebView web = shadowOf(open(0));
        // Server text is loaded as HTML data with a base URL, not as a URL, so no URL load is
        // recorded.
        assertNull(web.getLastLoadedUrl());
        String html = web.getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.startsWith("<h3>隐私政策（服务器）</h3>"));
        // Opening the screen once makes exactly one request.
        assertEquals(1, server.requestCount());
    }

    /** Type 1 loads the bundled user agreement; once loaded the page gets the vivo notice. */
    @Test
    public void userAgreementLoadsAssetAndGetsNotice() throws Exception {
        WebView webView = open(1);
        ShadowWebView web = shadowOf(webView);
        assertEquals("file:///android_asset/user_agreement.html", web.getLastLoadedUrl());
        // Robolectric's web view does not call the client back by itself, so the test calls
        // onPageFinished on the registered client to trigger the notice script.
        web.getWebViewClient().onPageFinished(webView, web.getLastLoadedUrl());
        assertTrue(web.getLastEvaluatedJavascript().startsWith("setNotice('"));

        // A second loading dialog replaces the first, so one dismissLoading closes both.
        java.lang.reflect.Method show = trip.record.ueight.base.BaseActivity.class
                .getDeclaredMethod("showLoading", String.class);
        java.lang.reflect.Method dismiss = trip.record.ueight.base.BaseActivity.class
                .getDeclaredMethod("dismissLoading");
        // Both helpers are declared on BaseActivity without public access, so reflection must make
        // them accessible before invoking them.
        show.setAccessible(true);
        dismiss.setAccessible(true);
        android.app.Activity activity = (android.app.Activity) webView.getContext();
        show.invoke(activity, "加载中...");
        show.invoke(activity, "加载中...");
        dismiss.invoke(activity);
        // Every dialog shown so far must be closed, which proves the second loading dialog did not
        // leave the first one open.
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    /** Empty server text, then a server that is down: both fall back to the bundled policy. */
    @Test
    public void policyFallsBackToAsset() throws Exception {
        File data = tmp.newFile("empty.json");
        // Single quotes are swapped for double quotes to make valid JSON: code 200 with an empty
        // privContent under the app's package key.
        Files.write(data.toPath(), ("{'policies':{'trip.record.ueight':"
                + "{'code':200,'obj':{'privContent':''}}}}").replace('\'', '"')
                .getBytes(StandardCharsets.UTF_8));
        server = ConfigServer.start(18089, data.getPath());
        assertEquals(POLICY_ASSET, shadowOf(open(0)).getLastLoadedUrl());
        // The empty text still counts as one request, after which the asset is used without a
        // second try.
        assertEquals(1, server.requestCount());

        server.stop();
        server = null;
        // With the server stopped, the fetch fails and the screen again falls back to the bundled
        // policy.
        assertEquals(POLICY_ASSET, shadowOf(open(0)).getLastLoadedUrl());
    }
}
