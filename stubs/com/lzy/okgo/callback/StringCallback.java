/*
 * Replacement for the unserved OkGo 3 library (com.lzy.okgo): a small replacement written from the
 * app's calls. Hands the answer body on as a String, decoded with the charset the server names.
 */
package com.lzy.okgo.callback;

import okhttp3.ResponseBody;

public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        return body == null ? null : body.string();
    }
}
