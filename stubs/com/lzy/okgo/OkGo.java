/*
 * Replacement for the unserved OkGo 3 library (com.lzy.okgo): a small replacement written from the
 * app's calls. Requests really go out through okhttp3; answers are delivered on the main thread.
 */
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

public class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    private Application context;
    private OkHttpClient okHttpClient;
    /** How many more times a call is sent after an IOException; OkGo's own default is 3. */
    private int retryCount = 3;
    /** Requests that have been started and have not yet delivered their answer. */
    private final List<Request<?, ?>> running = new ArrayList<>();

    private OkGo() {
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public OkGo init(Application app) {
        context = app;
        return this;
    }

    public OkGo setOkHttpClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
        return this;
    }

    public OkGo setRetryCount(int retryCount) {
        if (retryCount < 0) throw new IllegalArgumentException("retryCount must > 0");
        this.retryCount = retryCount;
        return this;
    }

    /** Cancels every started request whose tag equals the given one; their callbacks are not called. */
    public void cancelTag(Object tag) {
        if (tag == null) return;
        for (Request<?, ?> request : snapshot()) {
            if (tag.equals(request.getTag())) request.cancel();
        }
    }

    /** Cancels every started request; their callbacks are not called. */
    public void cancelAll() {
        for (Request<?, ?> request : snapshot()) {
            request.cancel();
        }
    }

    // ---- used by the request classes ----

    public synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) okHttpClient = new OkHttpClient();
        return okHttpClient;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void addRunning(Request<?, ?> request) {
        synchronized (running) {
            running.add(request);
        }
    }

    public void removeRunning(Request<?, ?> request) {
        synchronized (running) {
            running.remove(request);
        }
    }

    private List<Request<?, ?>> snapshot() {
        synchronized (running) {
            return new ArrayList<>(running);
        }
    }
}
