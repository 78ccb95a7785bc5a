/* Replacement for the unserved afinal library: a small replacement written from the app's calls.
 * Progress and outcome of a FinalHttp request, reported on the main thread. */
package net.tsz.afinal.http;

public abstract class AjaxCallBack<T> {

    public void onStart() {
    }

    /** @param count total bytes (-1 when unknown), @param current bytes so far */
    public void onLoading(long count, long current) {
    }

    public void onSuccess(T t) {
    }

    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
