/*
 * Replacement for the unserved OkGo 3 library (com.lzy.okgo): a small replacement written from the
 * app's calls. The shared part of GetRequest and PostRequest: tag, parameters, and the asynchronous
 * call through okhttp3 with retries, cancellation and main-thread delivery.
 */
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;

public abstract class Request<T, R extends Request> {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final String url;
    protected final Map<String, List<String>> params = new LinkedHashMap<>();
    private Object tag;

    private volatile boolean canceled;
    private volatile Call call;

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /**
     * Adds a parameter. With no flag, or a true flag, an earlier value of the same key is replaced;
     * with false the value is added beside it. A null key or value is skipped.
     */
    @SuppressWarnings("unchecked")
    public R params(String key, String value, boolean... isReplace) {
        if (key != null && value != null) {
            boolean replace = isReplace == null || isReplace.length == 0 || isReplace[0];
            List<String> values = params.get(key);
            if (values == null) {
                values = new ArrayList<>();
                params.put(key, values);
            }
            if (replace) values.clear();
            values.add(value);
        }
        return (R) this;
    }

    public Object getTag() {
        return tag;
    }

    /** Builds the okhttp3 request; throws IllegalArgumentException for a URL okhttp cannot parse. */
    protected abstract okhttp3.Request generateRequest();

    /** Sends the request on okhttp's threads and answers through the callback on the main thread. */
    public void execute(final AbsCallback<T> callback) {
        canceled = false;
        final okhttp3.Request request;
        try {
            okhttp3.Request.Builder builder = generateRequest().newBuilder();
            if (tag != null) builder.tag(tag);
            request = builder.build();
        } catch (final RuntimeException e) {
            deliverError(callback, e);
            return;
        }
        OkGo.getInstance().addRunning(this);
        send(request, callback, 0);
    }

    public void cancel() {
        canceled = true;
        Call c = call;
        if (c != null) c.cancel();
        OkGo.getInstance().removeRunning(this);
    }

    private void send(final okhttp3.Request request, final AbsCallback<T> callback, final int attempt) {
        if (canceled) return;
        Call c = OkGo.getInstance().getOkHttpClient().newCall(request);
        call = c;
        c.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (canceled || call.isCanceled()) return;
                if (attempt < OkGo.getInstance().getRetryCount()) {
                    send(request, callback, attempt + 1);
                } else {
                    deliverError(callback, e);
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                try {
                    if (!raw.isSuccessful()) {
                        deliverError(callback, new IllegalStateException(
                                "HTTP " + raw.code() + " " + raw.message() + " for " + request.url()));
                        return;
                    }
                    T body;
                    try {
                        body = callback.convertResponse(raw);
                    } catch (IOException e) {
                        if (canceled || call.isCanceled()) return;
                        onFailure(call, e);
                        return;
                    } catch (Throwable e) {
                        deliverError(callback, e);
                        return;
                    }
                    deliverSuccess(callback, body);
                } finally {
                    raw.close();
                }
            }
        });
    }

    private void deliverSuccess(final AbsCallback<T> callback, final T body) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (canceled) return;
                OkGo.getInstance().removeRunning(Request.this);
                callback.onSuccess(Response.success(body));
            }
        });
    }

    private void deliverError(final AbsCallback<T> callback, final Throwable e) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (canceled) return;
                OkGo.getInstance().removeRunning(Request.this);
                callback.onError(Response.<T>error(e));
            }
        });
    }
}
