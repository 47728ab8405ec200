package l.f.e;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

/**
 * Stand-in for RxHttp's cookie store kept in a folder (RxHttp is not served): one small file per
 * host, one Set-Cookie line per cookie. A newer cookie replaces one with the same name, domain and
 * path; expired cookies are dropped. Cookies are looked up by the request's host only, so a
 * domain cookie set by one host is not sent to its sibling hosts.
 */
public class a implements CookieJar {

    private final File dir;

    public a(File dir) {
        this.dir = dir;
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        List<Cookie> kept = read(url.host());
        kept.removeIf(old -> cookies.stream().anyMatch(cookie -> cookie.name().equals(old.name())
                && cookie.domain().equals(old.domain()) && cookie.path().equals(old.path())));
        kept.addAll(cookies);
        write(url.host(), kept);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> matching = new ArrayList<>();
        for (Cookie cookie : read(url.host())) {
            if (cookie.matches(url)) {
                matching.add(cookie);
            }
        }
        return matching;
    }

    private File file(String host) {
        return new File(dir, host.replaceAll("[^A-Za-z0-9._-]", "_"));
    }

    private List<Cookie> read(String host) {
        List<Cookie> cookies = new ArrayList<>();
        File file = file(host);
        if (!file.isFile()) {
            return cookies;
        }
        HttpUrl url = new HttpUrl.Builder().scheme("https").host(host).build();
        long now = System.currentTimeMillis();
        try (BufferedSource source = Okio.buffer(Okio.source(file))) {
            String line;
            while ((line = source.readUtf8Line()) != null) {
                Cookie cookie = Cookie.parse(url, line);
                if (cookie != null && cookie.expiresAt() > now) {
                    cookies.add(cookie);
                }
            }
        } catch (IOException e) {
            // An unreadable file counts as no cookies.
        }
        return cookies;
    }

    private void write(String host, List<Cookie> cookies) {
        File file = file(host);
        long now = System.currentTimeMillis();
        StringBuilder text = new StringBuilder();
        for (Cookie cookie : cookies) {
            if (cookie.expiresAt() > now) {
                text.append(cookie).append('\n');
            }
        }
        if (text.length() == 0) {
            file.delete();
            return;
        }
        dir.mkdirs();
        try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
            sink.writeUtf8(text.toString());
        } catch (IOException e) {
            // Not kept this time; the cookies still reach the next request of this call.
        }
    }
}
