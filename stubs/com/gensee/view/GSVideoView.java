/* Stand-in for the unserved Gensee live-class SDK: a plain view for a user's video. The stand-in room
 * carries no video, so it shows its dark default colour; a frame handed to onReceiveFrame as RGBA_8888
 * bytes (width * height * 4) is drawn in the chosen render mode. Where its layout leaves the height open
 * (wrap_content) it takes a video's shape, 16:9 of its width. */
package com.gensee.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.nio.ByteBuffer;

public class GSVideoView extends View {

    public enum RenderMode {
        /** Whole frame inside the view, keeping its shape. */
        RM_ADPT_XY,
        /** Frame covers the view, keeping its shape, cropped at the centre. */
        RM_FILL_CENTER_CROP,
        /** Frame stretched over the whole view. */
        RM_FILL_XY
    }

    private static final int DARK = 0xFF101010;

    private RenderMode renderMode = RenderMode.RM_ADPT_XY;
    private int defColor = DARK;
    private Bitmap frame;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public GSVideoView(Context context) {
        this(context, null);
    }

    public GSVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(defColor);
    }

    public void setRenderMode(RenderMode mode) {
        renderMode = mode;
        invalidate();
    }

    public void setDefColor(int color) {
        defColor = color;
        setBackgroundColor(color);
    }

    /** A plain view is drawn in the ordinary order, so there is no surface to put on top. */
    public void setZOrderOnTop(boolean onTop) {
    }

    /** Drops the last frame and shows the default colour again. */
    public void renderDefault() {
        post(new Runnable() {
            @Override
            public void run() {
                frame = null;
                setBackgroundColor(defColor);
                invalidate();
            }
        });
    }

    public void onReceiveFrame(byte[] data, int width, int height) {
        if (data == null || width <= 0 || height <= 0 || data.length < width * height * 4) {
            return;
        }
        final Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        b.copyPixelsFromBuffer(ByteBuffer.wrap(data, 0, width * height * 4));
        post(new Runnable() {
            @Override
            public void run() {
                frame = b;
                invalidate();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(width * 9 / 16, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap f = frame;
        float vw = getWidth();
        float vh = getHeight();
        if (f == null || vw <= 0 || vh <= 0) {
            return;
        }
        float fw = f.getWidth();
        float fh = f.getHeight();
        RectF dst;
        if (renderMode == RenderMode.RM_FILL_XY) {
            dst = new RectF(0, 0, vw, vh);
        } else {
            float scale = renderMode == RenderMode.RM_FILL_CENTER_CROP
                    ? Math.max(vw / fw, vh / fh) : Math.min(vw / fw, vh / fh);
            float w = fw * scale;
            float h = fh * scale;
            dst = new RectF((vw - w) / 2, (vh - h) / 2, (vw + w) / 2, (vh + h) / 2);
        }
        canvas.save();
        canvas.clipRect(0, 0, vw, vh);
        canvas.drawBitmap(f, null, dst, paint);
        canvas.restore();
    }
}
