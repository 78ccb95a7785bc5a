/* Replacement for the unserved HighLight (guide overlay) library: a small replacement written from
 * the app's calls. An overlay added to the activity's decor view dims the screen, cuts a shape
 * around each target view and shows the target's tip layout where its position callback puts it.
 * With enableNext() one target is shown at a time and next() moves on; a tap reports to the click
 * callback and, with autoRemove, takes the overlay away. */
package zhy.com.highlight;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.position.OnBaseCallback;

public class HighLight {

    /** Draws the cut-out for a target rect with the given clearing paint. */
    public interface LightShape {
        void shape(Canvas canvas, RectF rect, Paint clearPaint);
    }

    private static final int DIM_COLOR = 0xCC000000;

    private final Activity activity;
    private final List<Target> targets = new ArrayList<>();
    private boolean autoRemove = true;
    private boolean nextMode;
    private HighLightInterface.OnClickCallback clickCallback;
    private Overlay overlay;
    private int current = -1;

    public HighLight(Context context) {
        this.activity = findActivity(context);
    }

    /** Whether a tap takes the overlay away. */
    public HighLight autoRemove(boolean autoRemove) {
        this.autoRemove = autoRemove;
        return this;
    }

    /** Show the targets one at a time; next() moves on. */
    public HighLight enableNext() {
        this.nextMode = true;
        return this;
    }

    /** Calls back once after the next layout pass of the activity's content. */
    public HighLight setOnLayoutCallback(final HighLightInterface.OnLayoutCallback callback) {
        final View content = activity == null ? null : activity.findViewById(android.R.id.content);
        if (content == null || callback == null) {
            return this;
        }
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                content.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                callback.onLayouted();
            }
        });
        content.requestLayout();
        return this;
    }

    public HighLight setClickCallback(HighLightInterface.OnClickCallback callback) {
        this.clickCallback = callback;
        return this;
    }

    /**
     * @param viewId     the view to highlight, looked up in the activity
     * @param tipLayoutId layout inflated as the tip
     * @param position   where the tip goes relative to the view
     * @param shape      the cut-out drawn around the view
     */
    public HighLight addHighLight(int viewId, int tipLayoutId, OnBaseCallback position, LightShape shape) {
        View view = activity == null ? null : activity.findViewById(viewId);
        if (view != null) {
            targets.add(new Target(view, tipLayoutId, position, shape));
        }
        return this;
    }

    public HighLight show() {
        if (activity == null || targets.isEmpty()) {
            return this;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (overlay == null) {
            overlay = new Overlay(activity);
            overlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onOverlayClick();
                }
            });
            decor.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (nextMode) {
            current = 0;
            showTargets(targets.subList(0, 1));
        } else {
            showTargets(targets);
        }
        return this;
    }

    /** Shows the following target, or takes the overlay away after the last one. */
    public HighLight next() {
        if (overlay == null) {
            return this;
        }
        current++;
        if (current >= targets.size()) {
            remove();
        } else {
            showTargets(targets.subList(current, current + 1));
        }
        return this;
    }

    private void onOverlayClick() {
        if (clickCallback != null) {
            clickCallback.onClick();
            if (autoRemove) {
                remove();
            }
        } else if (autoRemove || !nextMode) {
            remove();
        } else {
            next();
        }
    }

    private void remove() {
        if (overlay != null && overlay.getParent() != null) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
        overlay = null;
        current = -1;
    }

    private void showTargets(List<Target> shown) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int[] decorLoc = new int[2];
        decor.getLocationInWindow(decorLoc);
        float density = activity.getResources().getDisplayMetrics().density;
        overlay.removeAllViews();
        overlay.cuts.clear();
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Target t : shown) {
            int[] loc = new int[2];
            t.view.getLocationInWindow(loc);
            float left = loc[0] - decorLoc[0];
            float top = loc[1] - decorLoc[1];
            RectF rect = new RectF(left, top, left + t.view.getWidth(), top + t.view.getHeight());
            overlay.cuts.add(new Cut(rect, t.shape));
            View tip = inflater.inflate(t.tipLayoutId, overlay, false);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            if (t.position != null) {
                t.position.place(rect, decor.getWidth(), decor.getHeight(), density, params);
            }
            overlay.addView(tip, params);
        }
        overlay.invalidate();
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static final class Target {
        final View view;
        final int tipLayoutId;
        final OnBaseCallback position;
        final LightShape shape;

        Target(View view, int tipLayoutId, OnBaseCallback position, LightShape shape) {
            this.view = view;
            this.tipLayoutId = tipLayoutId;
            this.position = position;
            this.shape = shape;
        }
    }

    private static final class Cut {
        final RectF rect;
        final LightShape shape;

        Cut(RectF rect, LightShape shape) {
            this.rect = rect;
            this.shape = shape;
        }
    }

    /** The dimmed layer with the cut-outs, holding the tip views. */
    private static final class Overlay extends FrameLayout {
        final List<Cut> cuts = new ArrayList<>();
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private Bitmap layer;

        Overlay(Context context) {
            super(context);
            setWillNotDraw(false);
            setClickable(true);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int w = getWidth();
            int h = getHeight();
            if (w <= 0 || h <= 0) {
                return;
            }
            if (layer == null || layer.getWidth() != w || layer.getHeight() != h) {
                layer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            }
            layer.eraseColor(0);
            Canvas c = new Canvas(layer);
            c.drawColor(DIM_COLOR);
            for (Cut cut : cuts) {
                if (cut.shape != null) {
                    cut.shape.shape(c, cut.rect, clearPaint);
                } else {
                    c.drawRect(cut.rect, clearPaint);
                }
            }
            canvas.drawBitmap(layer, 0, 0, null);
        }
    }
}
