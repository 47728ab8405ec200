package l;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.function.Function;

import l.f.b.b;

import okhttp3.FormBody;
import okhttp3.Request;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.ByteString;
import okio.Okio;

/**
 * Stand-in for RxHttp's plugin settings (RxHttp is not served): the response cache SdkInitializer
 * sets up. Each good body is kept as a file in the cache folder, named by a hash of the request
 * (URL plus form fields, minus the keys named in j), and is read back when the network fails.
 */
public final class e_2 {

    private static File cacheDir;
    private static long cacheMaxSize;
    private static b cacheMode;
    private static final Set<String> excludedKeys = new HashSet<>();

    private e_2() {
    }

    /**
     * Sets the cache folder, its size limit in bytes (oldest files go first) and the mode.
     */
    public static synchronized void h(File dir, long maxSize, b mode) {
        cacheDir = dir;
        cacheMaxSize = maxSize;
        cacheMode = mode;
    }

    /**
     * Names the form keys left out of the cache key, such as a time stamp that changes per call.
     */
    public static synchronized void j(String... keys) {
        excludedKeys.clear();
        excludedKeys.addAll(Arrays.asList(keys));
    }

    /**
     * Used by l.f.i.r, not by the app: runs the network call under the cache mode. A body that
     * parses is stored; an IOException (no connection, HTTP error) falls back to the stored body,
     * or is rethrown when there is none. Parse errors of a fresh body are not covered by the cache.
     */
    public static <V> V load(Request request, Callable<String> network, Function<String, V> parse)
            throws Exception {
        File file = cacheFile(request);
        if (file == null) {
            return parse.apply(network.call());
        }
        String body;
        try {
            body = network.call();
        } catch (IOException e) {
            String cached = read(file);
            if (cached == null) {
                throw e;
            }
            return parse.apply(cached);
        }
        V value = parse.apply(body);
        write(file, body);
        return value;
    }

    private static synchronized File cacheFile(Request request) {
        if (cacheMode != b.REQUEST_NETWORK_FAILED_READ_CACHE || cacheDir == null) {
            return null;
        }
        StringBuilder key = new StringBuilder(request.url().toString());
        if (request.body() instanceof FormBody) {
            FormBody form = (FormBody) request.body();
            for (int i = 0; i < form.size(); i++) {
                if (!excludedKeys.contains(form.name(i))) {
                    key.append('\n').append(form.name(i)).append('=').append(form.value(i));
                }
            }
        }
        return new File(cacheDir, ByteString.encodeUtf8(key.toString()).sha256().hex());
    }

    private static synchronized String read(File file) {
        if (!file.isFile()) {
            return null;
        }
        try (BufferedSource source = Okio.buffer(Okio.source(file))) {
            return source.readUtf8();
        } catch (IOException e) {
            return null;
        }
    }

    private static synchronized void write(File file, String body) {
        File dir = file.getParentFile();
        dir.mkdirs();
        try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
            sink.writeUtf8(body);
        } catch (IOException e) {
            file.delete();
            return;
        }
        // Over the limit: the least recently written bodies go first, the new one stays.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, (x, y) -> Long.compare(x.lastModified(), y.lastModified()));
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        for (File f : files) {
            if (total <= cacheMaxSize) {
                break;
            }
            long size = f.length();
            if (!f.equals(file) && f.delete()) {
                total -= size;
            }
        }
    }
}
