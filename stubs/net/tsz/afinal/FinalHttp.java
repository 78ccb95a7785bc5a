/* Replacement for the unserved afinal library: a small replacement written from the app's calls.
 * Downloads a URL into a file over HttpURLConnection. */
package net.tsz.afinal;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.HttpHandler;

import java.io.File;

public class FinalHttp {

    public FinalHttp() {
    }

    /**
     * Starts downloading {@code url} into the file {@code target} on a background thread; the
     * callback gets onStart, onLoading(total, done), then onSuccess(file) or onFailure.
     */
    public HttpHandler<File> download(String url, String target, AjaxCallBack<File> callBack) {
        HttpHandler<File> handler = new HttpHandler<>(url, target, callBack);
        handler.start();
        return handler;
    }
}
