package l.f.i;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

/**
 * Stand-in for RxHttp's form request (RxHttp is not served): b(type) POSTs the added fields as a
 * form through okhttp on Schedulers.io() and parses the JSON body into type with Gson. An HTTP
 * error or a failed connection (when l.e_2 has no stored body for it) and a body that is not a
 * JSON object or array reach onError. Disposing cancels the call.
 */
public abstract class r {

    /**
     * Set through p.m and p.p.
     */
    static volatile OkHttpClient client;
    static volatile boolean log;
    static volatile boolean logBody;

    private static final Gson GSON = new Gson();

    private final String url;
    private final List<String> names = new ArrayList<>();
    private final List<String> values = new ArrayList<>();

    r(String url) {
        this.url = url;
    }

    void add(String key, Object value) {
        names.add(key);
        values.add(value == null ? "" : String.valueOf(value));
    }

    public <T> Observable<T> b(Class<T> type) {
        // The fields are taken now, so later d(...) calls do not change this request.
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < names.size(); i++) {
            form.add(names.get(i), values.get(i));
        }
        Request request = new Request.Builder().url(url).post(form.build()).build();
        return Observable.<T>create(emitter -> {
            try {
                emitter.onNext(l.e_2.load(request, () -> execute(request, emitter),
                        body -> parse(body, type)));
                emitter.onComplete();
            } catch (Throwable e) {
                // Dropped quietly once disposed, so a late failure does not reach the error hook.
                emitter.tryOnError(e);
            }
        }).subscribeOn(Schedulers.io());
    }

    private static String execute(Request request, ObservableEmitter<?> emitter) throws IOException {
        OkHttpClient http = client != null ? client : (client = new OkHttpClient());
        Call call = http.newCall(request);
        emitter.setCancellable(call::cancel);
        if (log) {
            Buffer form = new Buffer();
            request.body().writeTo(form);
            print("--> POST " + request.url() + (logBody ? " " + form.readUtf8() : ""));
        }
        long start = System.nanoTime();
        try (Response response = call.execute()) {
            ResponseBody responseBody = response.body();
            String body = responseBody == null ? "" : responseBody.string();
            if (log) {
                print("<-- " + response.code() + " " + request.url() + " ("
                        + (System.nanoTime() - start) / 1000000 + " ms)" + (logBody ? " " + body : ""));
            }
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + request.url());
            }
            return body;
        } catch (IOException e) {
            if (log) {
                print("<-- FAILED " + request.url() + ": " + e);
            }
            throw e;
        }
    }

    private static <T> T parse(String body, Class<T> type) {
        JsonElement json = JsonParser.parseString(body);
        if (!json.isJsonObject() && !json.isJsonArray()) {
            throw new JsonParseException("Not a JSON object or array: "
                    + (body.length() > 80 ? body.substring(0, 80) + "..." : body));
        }
        return GSON.fromJson(json, type);
    }

    private static void print(String line) {
        System.out.println("RxHttp " + line);
    }
}
