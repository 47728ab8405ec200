package l.f.i;

import okhttp3.OkHttpClient;

import trip.record.ueight.entity.ApiConfig;

/**
 * Stand-in for RxHttp's form POST (RxHttp is not served). A path is resolved against the default
 * domain ApiConfig.baseUrl; an absolute http(s) URL is used as it is.
 */
public class p extends r {

    private p(String url) {
        super(url);
    }

    public static p n(String path) {
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return new p(path);
        }
        String base = ApiConfig.baseUrl;
        if (base.endsWith("/") && path.startsWith("/")) {
            path = path.substring(1);
        }
        return new p(base + path);
    }

    /**
     * Adds a form field; a null value is sent as an empty string.
     */
    public p d(String key, Object value) {
        add(key, value);
        return this;
    }

    /**
     * Sets the client every request goes through; without it a plain OkHttpClient is used.
     */
    public static void m(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    /**
     * Logging to System.out: debug prints a line per request and response, bodies adds the form
     * fields and the response body to them.
     */
    public static void p(boolean debug, boolean bodies) {
        // Lines go to System.out here, while RxHttp writes its log through android.util.Log under
        // the tag RxHttp.
        log = debug;
        logBody = debug && bodies;
    }
}
