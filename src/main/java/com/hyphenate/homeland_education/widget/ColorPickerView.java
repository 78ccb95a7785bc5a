/*
 * Colour wheel drawn as two layered circles. A sweep gradient of hues sits underneath, and a
 * radial gradient fades from white at the centre to transparent at the rim. onSizeChanged sets the
 * centre, radius and shaders from the view size. onDraw paints the circles and a marker ring. Each
 * down, move or up touch moves the marker, works out the colour with colorAt and passes it to the
 * listener.
 */
package com.hyphenate.homeland_education.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Round colour wheel: the angle picks the hue and the distance from the centre the saturation
 * (white in the middle, full colour at the rim). Touching or dragging on the wheel reports the
 * colour under the finger, fully opaque, and marks it with a ring.
 */
public class ColorPickerView extends View {

    private final Paint huePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint saturationPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float centerX;
    private float centerY;
    private float radius;
    /**
     * -1 means nothing has been touched yet. onDraw draws the ring only once markerX is at least
     * 0.
     */
    private float markerX = -1;
    private float markerY = -1;
    private ColorListener colorListener;

    public ColorPickerView(Context context) {
        super(context);
        init();
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ColorPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        markerPaint.setStyle(Paint.Style.STROKE);
        // The ring is 3 dp wide. That width also sets the rim margin and the ring size.
        markerPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        markerPaint.setColor(Color.WHITE);
    }

    public void setColorListener(ColorListener colorListener) {
        this.colorListener = colorListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without limits the view wants 200 dp. It is made square using the smaller side it gets.
        int defaultSize = (int) (200 * getResources().getDisplayMetrics().density);
        int width = resolveSize(defaultSize, widthMeasureSpec);
        int height = resolveSize(defaultSize, heightMeasureSpec);
        int size = Math.min(width, height);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2f;
        centerY = h / 2f;
        // Two stroke widths are kept free at the rim for the ring. At density 3 on a 600 px view:
        // 300 - 18 = 282 px. The radius never drops below 1.
        radius = Math.max(1f, Math.min(w, h) / 2f - markerPaint.getStrokeWidth() * 2);
        // 13 stops at 0, 30 … 330 degrees, and 360 % 360 gives 0 again. The sweep therefore ends
        // on the same red it starts with and shows no seam.
        int[] hues = new int[13];
        for (int i = 0; i < hues.length; i++) {
            hues[i] = Color.HSVToColor(new float[]{(i * 30) % 360, 1f, 1f});
        }
        huePaint.setShader(new SweepGradient(centerX, centerY, hues, null));
        // Opaque white at the centre becomes transparent white at the radius. Laid over the hues,
        // this lowers saturation towards the middle.
        saturationPaint.setShader(new RadialGradient(centerX, centerY, radius,
                Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(centerX, centerY, radius, huePaint);
        canvas.drawCircle(centerX, centerY, radius, saturationPaint);
        if (markerX >= 0) {
            // The ring's radius is three stroke widths, so it is 9 dp at 3 dp.
            canvas.drawCircle(markerX, markerY, markerPaint.getStrokeWidth() * 3, markerPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only these three actions are handled. Other actions, such as a second finger, go to the
        // View default.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - centerX;
                float dy = event.getY() - centerY;
                float distance = (float) Math.sqrt(dx * dx + dy * dy);
                if (distance > radius) {
                    // Outside the wheel the nearest point on the rim is used.
                    dx = dx * radius / distance;
                    dy = dy * radius / distance;
                    distance = radius;
                }
                markerX = centerX + dx;
                markerY = centerY + dy;
                int color = colorAt(dx, dy, distance);
                invalidate();
                if (colorListener != null) {
                    colorListener.onColorSelected(color);
                }
                // Returning true keeps the following move and up events coming to this view.
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Same mapping as the shaders: the sweep starts at 3 o'clock and turns clockwise (screen y
     * points down), the saturation grows linearly with the distance.
     */
    private int colorAt(float dx, float dy, float distance) {
        // atan2 gives -180 to 180, which is mapped to 0 to 360. A touch straight below the centre
        // (dx 0, dy 50) gives 90.
        double angle = Math.toDegrees(Math.atan2(dy, dx));
        if (angle < 0) {
            angle += 360;
        }
        // Distance 50 at radius 100 gives saturation 0.5. The zero check matters only before the
        // first onSizeChanged.
        float saturation = radius == 0 ? 0 : distance / radius;
        return Color.HSVToColor(new float[]{(float) angle, saturation, 1f});
    }

    public interface ColorListener {
        void onColorSelected(int color);
    }
}
