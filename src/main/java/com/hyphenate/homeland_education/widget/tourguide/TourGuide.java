/*
 * Lays a full-window GuideLayer over the activity's decor view: it dims everything, clears a hole
 * around the highlighted view, draws a dot at its centre and places an optional tooltip beside it.
 * The dim and pointer colours and the tooltip are read when the layer is built, so the setters
 * must be called before playOn shows it. playOn shows the layer at once, or waits for a global
 * layout that gives the view a non-zero size; cleanUp removes both the waiting listener and the
 * layer. The hole is recomputed from window coordinates before each layout, draw and touch, so it
 * follows the view if it moves.
 */
package com.hyphenate.homeland_education.widget.tourguide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One-step guide that highlights a view:
 * {@code TourGuide.init(activity).with(Technique.CLICK).setPointer(p).setToolTip(t).setOverlay(o).playOn(view)}.
 * A dimmed layer covers the window except for a hole over the view, a dot marks the view's centre
 * and the tooltip sits below (or above) it. With Technique.CLICK touches inside the hole go through
 * to the view, and touches elsewhere are swallowed. The guide stays until cleanUp().
 */
public class TourGuide {

    public enum Technique {
        CLICK
    }

    private final Activity activity;
    private Technique technique = Technique.CLICK;
    private Pointer pointer;
    private ToolTip toolTip;
    private Overlay overlay;
    /**
     * Kept so removePendingLayout detaches the listener from this view's observer, and so
     * GuideLayer can measure the view.
     */
    private View highlighted;
    private GuideLayer layer;
    /**
     * Non-null only while playOn is waiting for the view to get a size.
     */
    private ViewTreeObserver.OnGlobalLayoutListener pendingLayout;

    private TourGuide(Activity activity) {
        this.activity = activity;
    }

    public static TourGuide init(Activity activity) {
        return new TourGuide(activity);
    }

    public TourGuide with(Technique technique) {
        this.technique = technique;
        return this;
    }

    public TourGuide setPointer(Pointer pointer) {
        this.pointer = pointer;
        return this;
    }

    public TourGuide setToolTip(ToolTip toolTip) {
        this.toolTip = toolTip;
        return this;
    }

    public TourGuide setOverlay(Overlay overlay) {
        this.overlay = overlay;
        return this;
    }

    /**
     * Shows the guide over the view now, or as soon as the view has been laid out.
     */
    public TourGuide playOn(final View view) {
        highlighted = view;
        // A zero width or height means the view has not been laid out yet, so showing now would
        // put the hole at a wrong place.
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            show();
        } else {
            pendingLayout = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (view.getWidth() > 0 && view.getHeight() > 0) {
                        // The listener is removed before show, so it acts on the first layout with
                        // a size and not on later ones.
                        removePendingLayout();
                        show();
                    }
                }
            };
            view.getViewTreeObserver().addOnGlobalLayoutListener(pendingLayout);
        }
        return this;
    }

    /**
     * Removes the guide from the window. Safe to call more than once.
     */
    public void cleanUp() {
        removePendingLayout();
        // The parent check lets cleanUp run before show ever ran, or a second time, without
        // failing.
        if (layer != null && layer.getParent() instanceof ViewGroup) {
            ((ViewGroup) layer.getParent()).removeView(layer);
        }
        layer = null;
    }

    private void removePendingLayout() {
        if (pendingLayout != null && highlighted != null) {
            highlighted.getViewTreeObserver().removeGlobalOnLayoutListener(pendingLayout);
        }
        pendingLayout = null;
    }

    private void show() {
        // A layer already present makes a second playOn do nothing, instead of stacking a second
        // dim; a finishing activity gets no layer.
        if (layer != null || activity.isFinishing()) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        layer = new GuideLayer(activity);
        // Added last to the decor view, so it is drawn over the whole content and is offered
        // touches before the content.
        decor.addView(layer, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private int dp(float value) {
        // Truncates, e.g. dp(8) at density 2.75 gives 22 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                activity.getResources().getDisplayMetrics());
    }

    /**
     * The dimmed layer with its hole, pointer and tooltip.
     */
    @SuppressLint("ViewConstructor")
    private class GuideLayer extends FrameLayout {

        private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * CLEAR erases the dim already painted under the hole shape, leaving that area
         * transparent.
         */
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF hole = new RectF();
        private final int[] targetLocation = new int[2];
        private final int[] ownLocation = new int[2];
        private LinearLayout tipView;

        GuideLayer(Context context) {
            super(context);
            // FrameLayout skips onDraw by default; without this the dim and the hole would never
            // be painted.
            setWillNotDraw(false);
            if (Build.VERSION.SDK_INT >= 11) {
                // The view is drawn into its own layer so that CLEAR erases only the dim this view
                // painted, not the window content beneath.
                setLayerType(Build.VERSION.SDK_INT >= 21 ? LAYER_TYPE_HARDWARE : LAYER_TYPE_SOFTWARE, null);
            }
            // Falls back to the same colour that Overlay uses by default.
            dimPaint.setColor(overlay != null ? overlay.backgroundColor : Color.parseColor("#55000000"));
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            pointerPaint.setColor(pointer != null ? pointer.color : Color.WHITE);
            if (toolTip != null) {
                tipView = buildToolTip(context);
                // Added as a child for measuring; its position is set by hand in onLayout.
                addView(tipView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
        }

        private LinearLayout buildToolTip(Context context) {
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            int padding = dp(12);
            box.setPadding(padding, padding, padding, padding);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(dp(4));
            box.setBackgroundDrawable(background);
            if (toolTip.shadow && Build.VERSION.SDK_INT >= 21) {
                box.setElevation(dp(4));
            }
            if (toolTip.title != null) {
                TextView title = new TextView(context);
                title.setText(toolTip.title);
                title.setTextColor(Color.parseColor("#333333"));
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                title.getPaint().setFakeBoldText(true);
                box.addView(title);
            }
            if (toolTip.description != null) {
                TextView description = new TextView(context);
                description.setText(toolTip.description);
                description.setTextColor(Color.parseColor("#666666"));
                description.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                box.addView(description);
            }
            return box;
        }

        private void updateHole() {
            highlighted.getLocationInWindow(targetLocation);
            getLocationInWindow(ownLocation);
            int padding = overlay != null ? overlay.holePadding : 0;
            float left = targetLocation[0] - ownLocation[0];
            // Both locations are in window coordinates, so their difference places the view inside
            // this layer; e.g. the view at 100,300 and the layer at 0,50 give 100,250, and with
            // padding 10 a 200x80 view gets the hole 90,240 to 310,340.
            float top = targetLocation[1] - ownLocation[1];
            hole.set(left - padding, top - padding,
                    left + highlighted.getWidth() + padding, top + highlighted.getHeight() + padding);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            // Measures and places the tooltip at FrameLayout's default spot, which the code below
            // overrides using the measured size.
            super.onLayout(changed, left, top, right, bottom);
            if (tipView == null) {
                return;
            }
            updateHole();
            int width = right - left;
            int height = bottom - top;
            int tipWidth = tipView.getMeasuredWidth();
            int tipHeight = tipView.getMeasuredHeight();
            int x = (int) (hole.centerX() - tipWidth / 2f);
            // Centred on the hole, then kept inside the layer; e.g. layer width 1080, tip width
            // 400 and hole centre 1000 give x 800, which is clamped to 680.
            x = Math.max(0, Math.min(x, width - tipWidth));
            int y;
            // Only a TOP vertical gravity puts the tip above the hole; any other value puts it
            // below, with an 8 dp gap either way.
            if ((toolTip.gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP) {
                y = (int) hole.top - tipHeight - dp(8);
            } else {
                y = (int) hole.bottom + dp(8);
            }
            // Clamped like x, so a tip that would leave the screen overlaps the hole instead.
            y = Math.max(0, Math.min(y, height - tipHeight));
            tipView.layout(x, y, x + tipWidth, y + tipHeight);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Recomputed here because the view may have moved since the last layout.
            updateHole();
            canvas.drawRect(0, 0, getWidth(), getHeight(), dimPaint);
            if (overlay != null && overlay.style == Overlay.Style.RECTANGLE) {
                canvas.drawRect(hole, clearPaint);
            } else {
                // The circle's diameter is the hole's longer side; e.g. a 220x100 hole gets radius
                // 110, centred on the view.
                float radius = Math.max(hole.width(), hole.height()) / 2f;
                canvas.drawCircle(hole.centerX(), hole.centerY(), radius, clearPaint);
            }
            if (pointer != null) {
                // The alpha replaces the pointer colour's own alpha on each draw, making the dot
                // partly see-through.
                pointerPaint.setAlpha(200);
                canvas.drawCircle(hole.centerX(), hole.centerY(), dp(10), pointerPaint);
            }
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            updateHole();
            // Touch coordinates are relative to this layer, which is the same space the hole is
            // in.
            if (technique == Technique.CLICK && hole.contains(ev.getX(), ev.getY())) {
                // Not handled here, so the window passes the touch on to the view under the hole.
                return false;
            }
            // Every other touch is consumed here, so the dimmed content beneath never receives it.
            return true;
        }
    }
}
