/* Replacement for the unserved HighLight (guide overlay) library: a small replacement written from
 * the app's calls. Cuts a rectangle, a few pixels larger than the target, out of the dimmed layer. */
package zhy.com.highlight.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import zhy.com.highlight.HighLight;

public class RectLightShape implements HighLight.LightShape {

    private static final float PADDING = 6f;

    public RectLightShape() {
    }

    @Override
    public void shape(Canvas canvas, RectF rect, Paint clearPaint) {
        canvas.drawRect(rect.left - PADDING, rect.top - PADDING, rect.right + PADDING,
                rect.bottom + PADDING, clearPaint);
    }
}
