/* Replacement for the unserved HtmlTextView library: a small replacement written from the app's
 * calls. An Html.ImageGetter that hands out an empty placeholder for each <img>, downloads the
 * image over HttpURLConnection on a background thread and, back on the main thread, puts it into
 * the placeholder and lays the text out again. */
package org.sufficientlysecure.htmltextview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.widget.TextView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HtmlHttpImageGetter implements Html.ImageGetter {

    private final TextView container;
    private final String baseUrl;
    private final boolean matchParentWidth;
    private final Handler main = new Handler(Looper.getMainLooper());

    /**
     * @param baseUrl          resolves relative image sources ("" when they are absolute)
     * @param matchParentWidth scale each image to the text view's width
     */
    public HtmlHttpImageGetter(TextView textView, String baseUrl, boolean matchParentWidth) {
        this.container = textView;
        this.baseUrl = baseUrl;
        this.matchParentWidth = matchParentWidth;
    }

    @Override
    public Drawable getDrawable(final String source) {
        final UrlDrawable placeholder = new UrlDrawable();
        placeholder.setBounds(0, 0, 0, 0);
        Thread loader = new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = fetch(source);
                if (bitmap == null) {
                    return;
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        show(placeholder, bitmap);
                    }
                });
            }
        }, "HtmlHttpImageGetter");
        loader.setDaemon(true);
        loader.start();
        return placeholder;
    }

    private Bitmap fetch(String source) {
        HttpURLConnection connection = null;
        try {
            URL url = baseUrl == null || baseUrl.isEmpty() ? new URL(source) : new URL(new URL(baseUrl), source);
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setInstanceFollowRedirects(true);
            if (connection.getResponseCode() / 100 != 2) {
                return null;
            }
            InputStream in = connection.getInputStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void show(UrlDrawable placeholder, Bitmap bitmap) {
        BitmapDrawable drawable = new BitmapDrawable(container.getResources(), bitmap);
        float density = container.getResources().getDisplayMetrics().density;
        int width = Math.round(bitmap.getWidth() * density);
        int height = Math.round(bitmap.getHeight() * density);
        int available = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
        if (available > 0 && (matchParentWidth || width > available)) {
            height = Math.round((float) height * available / Math.max(1, width));
            width = available;
        }
        drawable.setBounds(0, 0, width, height);
        placeholder.drawable = drawable;
        placeholder.setBounds(0, 0, width, height);
        // Setting the same text again makes the view measure the spans with the new image size.
        container.setText(container.getText());
        container.invalidate();
    }

    /** Stand-in returned to Html.fromHtml until the real image has arrived. */
    private static final class UrlDrawable extends BitmapDrawable {
        Drawable drawable;

        @SuppressWarnings("deprecation")
        UrlDrawable() {
            super();
        }

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
    }
}
