/* Replacement for the unserved afinal library: a small replacement written from the app's calls.
 * A running FinalHttp download: reads the URL on a background thread into the target file and
 * reports through the AjaxCallBack on the main thread; stop() cancels it, which ends in
 * onFailure. */
package net.tsz.afinal.http;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpHandler<T> {

    /** Least time between two onLoading reports. */
    private static final long PROGRESS_INTERVAL = 300;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final String url;
    private final File target;
    private final AjaxCallBack<File> callBack;
    private volatile boolean stopped;
    private volatile HttpURLConnection connection;

    public HttpHandler(String url, String target, AjaxCallBack<File> callBack) {
        this.url = url;
        this.target = new File(target);
        this.callBack = callBack;
    }

    /** Starts the download on its own thread. */
    public void start() {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!stopped) {
                    callBack.onStart();
                }
            }
        });
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                download();
            }
        }, "FinalHttp-download");
        worker.setDaemon(true);
        worker.start();
    }

    /** Cancels the download; the callback then gets onFailure. */
    public void stop() {
        stopped = true;
        HttpURLConnection c = connection;
        if (c != null) {
            c.disconnect();
        }
    }

    private void download() {
        InputStream in = null;
        OutputStream out = null;
        try {
            // Makes one request with no retry and no Range header, and the FileOutputStream below
            // truncates the target, so a failed or stopped download starts again from the first
            // byte; afinal's own handler retries through its HTTP client's retry handler and can
            // resume into an existing partial file.
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            connection = c;
            c.setConnectTimeout(15000);
            c.setReadTimeout(30000);
            c.setInstanceFollowRedirects(true);
            int code = c.getResponseCode();
            if (code / 100 != 2) {
                fail(new IOException("HTTP " + code), code, c.getResponseMessage());
                return;
            }
            final long total = c.getContentLength();
            File dir = target.getAbsoluteFile().getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            in = c.getInputStream();
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            long done = 0;
            long lastReport = 0;
            int n;
            while ((n = in.read(buffer)) != -1) {
                if (stopped) {
                    throw new InterruptedIOException("stopped");
                }
                out.write(buffer, 0, n);
                done += n;
                long now = SystemClock.uptimeMillis();
                if (now - lastReport >= PROGRESS_INTERVAL) {
                    lastReport = now;
                    progress(total, done);
                }
            }
            out.flush();
            progress(total < 0 ? done : total, done);
            if (stopped) {
                throw new InterruptedIOException("stopped");
            }
            main.post(new Runnable() {
                @Override
                public void run() {
                    callBack.onSuccess(target);
                }
            });
        } catch (IOException e) {
            if (stopped) {
                fail(e, 0, "user stop download thread");
            } else {
                fail(e, 0, e.getMessage());
            }
        } finally {
            close(in);
            close(out);
            HttpURLConnection c = connection;
            if (c != null) {
                c.disconnect();
            }
        }
    }

    private void progress(final long count, final long current) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!stopped) {
                    callBack.onLoading(count, current);
                }
            }
        });
    }

    private void fail(final Throwable t, final int errorNo, final String msg) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(t, errorNo, msg);
            }
        });
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
                // already finished with it
            }
        }
    }
}
