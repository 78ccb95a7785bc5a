/* Stand-in for the unserved Gensee live-class SDK: a plain view that shows room documents. It draws a
 * dark background and, once a page is shown, the page (white, with its picture if it has one), fitted
 * inside the view (adapt, show mode 0) or across its width (fill, show mode 1). Single and double taps and
 * horizontal flings go to the OnDocViewEventListener. Annotation settings are kept; the stand-in room
 * carries no annotations, so none are drawn. */
package com.gensee.pdu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.gensee.doc.CtrlMode;
import com.gensee.doc.DrawMode;
import com.gensee.doc.LINE_SIZE;
import com.gensee.doc.OnDocViewEventListener;

public class GSDocView extends View implements IGSDocView {

    public static final int SHOW_MODE_ADAPT = 0;
    public static final int SHOW_MODE_FILL = 1;

    private static final int DARK = 0xFF202020;

    private int showMode = SHOW_MODE_ADAPT;
    private CtrlMode ctrlMode = CtrlMode.SIGHT;
    private DrawMode drawMode = DrawMode.PEN;
    private int paintColor = Color.RED;
    private LINE_SIZE strokeWidth = LINE_SIZE.L;
    private OnDocViewEventListener listener;
    private PduPage page;
    private Bitmap pageBitmap;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final GestureDetector gestures;

    public GSDocView(Context context) {
        this(context, null);
    }

    public GSDocView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(DARK);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return listener != null && listener.onSingleClicked(GSDocView.this);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return listener != null && listener.onDoubleClicked(GSDocView.this);
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (listener == null || e1 == null || Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                // Flinging to the left moves on (right edge), to the right moves back (left edge).
                return listener.onEndHDirection(GSDocView.this, velocityX < 0 ? 1 : -1, e2.getAction());
            }
        });
    }

    @Override
    public void setCtrlMode(CtrlMode mode) {
        ctrlMode = mode;
    }

    @Override
    public void setAnnoMakeType(DrawMode mode) {
        drawMode = mode;
    }

    @Override
    public void setPaintColor(int color) {
        paintColor = color;
    }

    @Override
    public void setStrokeWidth(LINE_SIZE size) {
        strokeWidth = size;
    }

    @Override
    public void setOnDocViewClickedListener(OnDocViewEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void showAdaptView() {
        showMode = SHOW_MODE_ADAPT;
        invalidate();
    }

    @Override
    public void showFillView() {
        showMode = SHOW_MODE_FILL;
        invalidate();
    }

    public int getShowMode() {
        return showMode;
    }

    /** Shows a page of a room document (called by the room when the page changes); null clears. */
    public void showPage(final PduPage newPage) {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                page = newPage;
                byte[] data = newPage == null ? null : newPage.getData();
                pageBitmap = data == null || data.length == 0 ? null
                        : BitmapFactory.decodeByteArray(data, 0, data.length);
                invalidate();
            }
        };
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            r.run();
        } else {
            post(r);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (page == null) {
            return;
        }
        float vw = getWidth();
        float vh = getHeight();
        if (vw <= 0 || vh <= 0) {
            return;
        }
        float pw = pageBitmap != null ? pageBitmap.getWidth() : 4;
        float ph = pageBitmap != null ? pageBitmap.getHeight() : 3;
        float scale = showMode == SHOW_MODE_FILL ? vw / pw : Math.min(vw / pw, vh / ph);
        float w = pw * scale;
        float h = ph * scale;
        float left = (vw - w) / 2;
        float top = showMode == SHOW_MODE_FILL ? 0 : (vh - h) / 2;
        RectF dst = new RectF(left, top, left + w, top + h);
        paint.setColor(Color.WHITE);
        canvas.drawRect(dst, paint);
        if (pageBitmap != null) {
            canvas.drawBitmap(pageBitmap, null, dst, paint);
        }
    }
}
