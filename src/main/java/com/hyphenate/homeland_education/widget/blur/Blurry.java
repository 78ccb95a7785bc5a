/*
 * A Composer collects radius, sampling and the async flag, and capture() fixes them into an
 * ImageComposer whose into() does the work: it draws a reduced bitmap of the view, blurs it, and
 * sets it on the target. The drawing always happens on the calling thread; only the finished
 * bitmap is handed on. The blur alternates between two int arrays, each horizontal or vertical
 * step reading one array and writing the other. All async jobs share one static single-thread
 * executor, so they run one after another in the order into() was called.
 */
package com.hyphenate.homeland_education.widget.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Blurs what a view shows and puts the result into an ImageView:
 * {@code Blurry.with(ctx).radius(10).sampling(8).async().capture(view).into(imageView)}.
 * The view's content is drawn into a bitmap scaled down by the sampling factor, blurred with a
 * box blur run three times (close to a Gaussian blur of the given radius), and set on the target.
 * With async() the blur runs on a background thread and the result is set on the main thread.
 */
public class Blurry {

    /** One background thread, a daemon so it never keeps the process alive. */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "blurry");
            thread.setDaemon(true);
            return thread;
        }
    });

    /**
     * Each call starts a fresh Composer with radius 25, sampling 1 and the blur run on the calling
     * thread.
     */
    public static Composer with(Context context) {
        return new Composer(context);
    }

    public static class Composer {
        private final Context context;
        private int radius = 25;
        private int sampling = 1;
        private boolean async = false;

        Composer(Context context) {
            this.context = context;
        }

        public Composer radius(int radius) {
            this.radius = radius;
            return this;
        }

        /**
         * No check here; capture() raises values below 1 to 1.
         */
        public Composer sampling(int sampling) {
            this.sampling = sampling;
            return this;
        }

        /**
         * There is no setter to turn async back off on this Composer.
         */
        public Composer async() {
            this.async = true;
            return this;
        }

        public ImageComposer capture(View view) {
            // A sampling of 0 or less becomes 1, so the later divisions by sampling never divide
            // by zero.
            return new ImageComposer(view, radius, Math.max(1, sampling), async);
        }
    }

    public static class ImageComposer {
        private final View capture;
        private final int radius;
        private final int sampling;
        private final boolean async;

        ImageComposer(View capture, int radius, int sampling, boolean async) {
            this.capture = capture;
            this.radius = radius;
            this.sampling = sampling;
            this.async = async;
        }

        public void into(final ImageView target) {
            // The view is drawn here, on the calling thread, before any hand-off to the executor.
            final Bitmap source = captureSampled();
            // Null when the view has no size yet and no bitmap drawable; the target is then left
            // unchanged.
            if (source == null) {
                return;
            }
            if (!async) {
                target.setImageBitmap(blur(source, radius));
                return;
            }
            // A Handler on the main looper, so the result is set on the main thread even though
            // the blur ran elsewhere.
            final Handler main = new Handler(Looper.getMainLooper());
            EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    // Runs on the single executor thread; jobs queued by several into() calls
                    // finish in the order they were queued.
                    final Bitmap blurred = blur(source, radius);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            target.setImageBitmap(blurred);
                        }
                    });
                }
            });
        }

        /**
         * The view drawn at 1/sampling of its size. A view not laid out yet falls back to the
         * bitmap of an ImageView's drawable; with neither there is nothing to blur.
         */
        private Bitmap captureSampled() {
            int width = capture.getWidth();
            int height = capture.getHeight();
            if (width > 0 && height > 0) {
                // Example: a 1080x1920 view with sampling 8 gives a 135x240 bitmap; Math.max keeps
                // a view smaller than the sampling factor at 1 pixel, since createBitmap rejects a
                // size of 0.
                int w = Math.max(1, width / sampling);
                int h = Math.max(1, height / sampling);
                Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                // Scaling the canvas by 1/sampling lets the whole view draw into the smaller
                // bitmap.
                canvas.scale(1f / sampling, 1f / sampling);
                capture.draw(canvas);
                return bitmap;
            }
            if (capture instanceof ImageView) {
                Drawable drawable = ((ImageView) capture).getDrawable();
                if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
                    Bitmap original = ((BitmapDrawable) drawable).getBitmap();
                    int w = Math.max(1, original.getWidth() / sampling);
                    int h = Math.max(1, original.getHeight() / sampling);
                    // Sizes come from the bitmap's own pixels, not the view's, and the scale is
                    // filtered.
                    return Bitmap.createScaledBitmap(original, w, h, true);
                }
            }
            return null;
        }
    }

    /**
     * Three passes of a separable box blur (horizontal, then vertical) over a copy of the bitmap;
     * the radius is in pixels of the sampled bitmap.
     */
    static Bitmap blur(Bitmap source, int radius) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] buffer = new int[w * h];
        // Example: radius 25 gives box radius 8, a window of 17 pixels; radius 2 gives 0, raised
        // to 1, a window of 3.
        int boxRadius = Math.max(1, radius / 3);
        // The horizontal step writes into buffer and the vertical step writes back into pixels, so
        // after each pass the result is in pixels again.
        for (int pass = 0; pass < 3; pass++) {
            boxBlurHorizontal(pixels, buffer, w, h, boxRadius);
            boxBlurVertical(buffer, pixels, w, h, boxRadius);
        }
        // The result goes into a new bitmap; source is only read.
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    /**
     * Keeps a running sum per channel over a window of 2r+1 pixels along the row, so each output
     * pixel costs one add and one remove instead of a full window sum.
     */
    private static void boxBlurHorizontal(int[] in, int[] out, int w, int h, int r) {
        int window = r * 2 + 1;
        for (int y = 0; y < h; y++) {
            int row = y * w;
            int a = 0, red = 0, g = 0, b = 0;
            // Primes the sums for the window centred on x = 0; indices off the edge clamp to the
            // edge pixel, so with r = 1 the window holds in[0], in[0], in[1].
            for (int i = -r; i <= r; i++) {
                int p = in[row + clamp(i, 0, w - 1)];
                // Alpha uses the unsigned shift so a value above 127 is not sign-extended into a
                // negative sum.
                a += p >>> 24; red += (p >> 16) & 0xFF; g += (p >> 8) & 0xFF; b += p & 0xFF;
            }
            for (int x = 0; x < w; x++) {
                // Each sum is at most 255 times the window, so the quotient stays within 0..255
                // and never spills into the next channel's byte.
                out[row + x] = ((a / window) << 24) | ((red / window) << 16) | ((g / window) << 8) | (b / window);
                // Slides the window one step: adds the pixel at x+r+1 and drops the one at x-r,
                // both clamped to the row, ready for x+1.
                int add = in[row + clamp(x + r + 1, 0, w - 1)];
                int remove = in[row + clamp(x - r, 0, w - 1)];
                a += (add >>> 24) - (remove >>> 24);
                red += ((add >> 16) & 0xFF) - ((remove >> 16) & 0xFF);
                g += ((add >> 8) & 0xFF) - ((remove >> 8) & 0xFF);
                b += (add & 0xFF) - (remove & 0xFF);
            }
        }
    }

    /**
     * Same running-sum method down each column; pixel (x, y) sits at y*w + x.
     */
    private static void boxBlurVertical(int[] in, int[] out, int w, int h, int r) {
        int window = r * 2 + 1;
        for (int x = 0; x < w; x++) {
            int a = 0, red = 0, g = 0, b = 0;
            for (int i = -r; i <= r; i++) {
                int p = in[clamp(i, 0, h - 1) * w + x];
                a += p >>> 24; red += (p >> 16) & 0xFF; g += (p >> 8) & 0xFF; b += p & 0xFF;
            }
            for (int y = 0; y < h; y++) {
                out[y * w + x] = ((a / window) << 24) | ((red / window) << 16) | ((g / window) << 8) | (b / window);
                int add = in[clamp(y + r + 1, 0, h - 1) * w + x];
                int remove = in[clamp(y - r, 0, h - 1) * w + x];
                a += (add >>> 24) - (remove >>> 24);
                red += ((add >> 16) & 0xFF) - ((remove >> 16) & 0xFF);
                g += ((add >> 8) & 0xFF) - ((remove >> 8) & 0xFF);
                b += (add & 0xFF) - (remove & 0xFF);
            }
        }
    }

    /**
     * Returns min or max when the value falls outside them, else the value itself.
     */
    private static int clamp(int value, int min, int max) {
        return value < min ? min : (value > max ? max : value);
    }
}
