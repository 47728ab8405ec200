package trip.record.ueight.util;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import l.f.b.b;
import l.f.i.p;
import l.f.l.a;

import okhttp3.OkHttpClient;

public class SdkInitializer {

    /**
     * Every request gets 10 s connect, read and write timeouts. Cookies persist under the external
     * cache dir, or the internal one while shared storage is unavailable.
     */
    public static void init(Application application) {
        // getExternalCacheDir() returns null when shared storage is unavailable; the internal
        // cache dir is used then.
        File cacheDir = application.getExternalCacheDir() != null
                ? application.getExternalCacheDir() : application.getCacheDir();
        File cookieDir = new File(cacheDir, "RxHttpCookie");

        a.c sslParams = a.c();
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .cookieJar(new l.f.e.a(cookieDir))
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(10L, TimeUnit.SECONDS)
                .writeTimeout(10L, TimeUnit.SECONDS)
                .sslSocketFactory(sslParams.a, sslParams.b)
                .build();

        p.m(okHttpClient);

        p.p(true, true);

        // The size passed is 1000 * 100 = 100000.
        l.e_2.h(new File(cacheDir, "RxHttpCache"), 1000 * 100,
                b.REQUEST_NETWORK_FAILED_READ_CACHE);
        l.e_2.j("time");
    }
}
