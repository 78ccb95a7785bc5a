/*
 * Replacement for the unserved MultiWaveHeader library (com.scwang.wave): a small replacement written
 * from the app's calls. A view filled with a gradient from the start colour to the close colour whose
 * lower edge is a wave.
 */
package com.scwang.wave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class MultiWaveHeader extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int startColor = 0xFF056CD0;
    private int closeColor = 0xFF31AFFE;

    public MultiWaveHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStartColor(int color) {
        startColor = color;
        invalidate();
    }

    public void setCloseColor(int color) {
        closeColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) return;
        paint.setShader(new LinearGradient(0, 0, w, h, startColor, closeColor, Shader.TileMode.CLAMP));
        float amplitude = h * 0.08f;
        float base = h - amplitude;
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(w, 0);
        path.lineTo(w, base);
        // two wave periods across the width
        int steps = 48;
        for (int i = steps; i >= 0; i--) {
            float x = w * i / (float) steps;
            float y = base + amplitude * (float) Math.sin(4 * Math.PI * i / steps);
            path.lineTo(x, y);
        }
        path.close();
        canvas.drawPath(path, paint);
    }
}
