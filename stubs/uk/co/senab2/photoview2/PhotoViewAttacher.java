/* Replacement for the unserved PhotoView copy (uk.co.senab2.photoview2) shipped inside the
 * ImagePreview library: a small replacement written from the app's calls. Watches taps on an
 * ImageView and reports whether they hit the shown picture (with the tap's place as fractions of
 * the picture's width and height) or the empty area around it. */
package uk.co.senab2.photoview2;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class PhotoViewAttacher {

    public interface OnPhotoTapListener {
        /** A tap on the picture; x and y are fractions (0..1) of its width and height. */
        void onPhotoTap(View view, float x, float y);

        /** A tap beside the picture. */
        void onOutsidePhotoTap();
    }

    private final ImageView imageView;
    private OnPhotoTapListener photoTapListener;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        final GestureDetector detector = new GestureDetector(imageView.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDown(MotionEvent e) {
                        return true;
                    }

                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        tap(e.getX(), e.getY());
                        return true;
                    }
                });
        final boolean zoomable = imageView instanceof PhotoView;
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                detector.onTouchEvent(event);
                // A PhotoView goes on to its own zoom handling.
                return !zoomable;
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.photoTapListener = listener;
    }

    private void tap(float x, float y) {
        if (photoTapListener == null) {
            return;
        }
        RectF shown = displayRect();
        // Zooming by PhotoView scales the whole view around its pivot; map the tap back.
        float sx = imageView.getScaleX();
        float sy = imageView.getScaleY();
        float px = imageView.getPivotX();
        float py = imageView.getPivotY();
        float ux = sx == 0 ? x : px + (x - px) / sx;
        float uy = sy == 0 ? y : py + (y - py) / sy;
        if (shown != null && shown.contains(ux, uy)) {
            photoTapListener.onPhotoTap(imageView, (ux - shown.left) / shown.width(),
                    (uy - shown.top) / shown.height());
        } else {
            photoTapListener.onOutsidePhotoTap();
        }
    }

    /** The picture's rect in view coordinates, or null when there is none. */
    private RectF displayRect() {
        Drawable d = imageView.getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return null;
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        Matrix matrix = imageView.getImageMatrix();
        if (matrix != null) {
            matrix.mapRect(rect);
        }
        rect.offset(imageView.getPaddingLeft(), imageView.getPaddingTop());
        return rect.width() > 0 && rect.height() > 0 ? rect : null;
    }
}
