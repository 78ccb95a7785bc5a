/*
 * Replacement for the unserved OkGo 3 library (com.lzy.okgo): a small replacement written from the
 * app's calls. The callback type shared by StringCallback and FileCallback: the body is converted
 * on okhttp's thread, then onSuccess or onError runs on the main thread.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class AbsCallback<T> {

    /** Turns a successful (2xx) raw answer into the body handed to onSuccess. Runs off the main thread. */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    /** A network failure (after the retries) or a non-2xx answer; getException() tells which. */
    public void onError(Response<T> response) {
        Throwable exception = response.getException();
        if (exception != null) exception.printStackTrace();
    }
}
