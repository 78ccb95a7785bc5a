/* Replacement for the unserved PhotoView copy (uk.co.senab2.photoview2) shipped inside the
 * ImagePreview library: a small replacement written from the app's calls. An ImageView (fit
 * center) that zooms with two fingers (1x to 3x around the fingers), pans with one finger while
 * zoomed, and toggles 1x/2x on a double tap. */
package uk.co.senab2.photoview2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private static final float MAX_SCALE = 3f;

    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.FIT_CENTER);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                if (getScaleX() <= 1f) {
                    setPivotX(detector.getFocusX());
                    setPivotY(detector.getFocusY());
                }
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom(getScaleX() * detector.getScaleFactor());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (getScaleX() > 1f) {
                    zoom(1f);
                } else {
                    setPivotX(e.getX());
                    setPivotY(e.getY());
                    zoom(2f);
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (getScaleX() <= 1f || e2.getPointerCount() > 1) {
                    return false;
                }
                // Moving the pivot against the finger pans the zoomed picture.
                float scale = getScaleX();
                float factor = scale / (scale - 1f);
                setPivotX(Math.max(0, Math.min(getWidth(), getPivotX() + dx * factor / scale)));
                setPivotY(Math.max(0, Math.min(getHeight(), getPivotY() + dy * factor / scale)));
                return true;
            }
        });
    }

    /**
     * Zoom here scales the whole view with setScaleX/Y around its pivot, unlike PhotoView, which
     * transforms the drawable through its image matrix inside an unscaled view.
     */
    private void zoom(float scale) {
        float s = Math.max(1f, Math.min(MAX_SCALE, scale));
        setScaleX(s);
        setScaleY(s);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        boolean zoomed = getScaleX() > 1f || event.getPointerCount() > 1;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(zoomed);
        }
        // Plain click listeners still work.
        super.onTouchEvent(event);
        return true;
    }
}
