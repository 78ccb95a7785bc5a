/* Replacement for the unserved HighLight (guide overlay) library: a small replacement written from
 * the app's calls. Puts the tip below the highlighted view, the given dp further down. */
package zhy.com.highlight.position;

import android.graphics.RectF;
import android.view.Gravity;
import android.widget.FrameLayout;

public class OnBottomPosCallback extends OnBaseCallback {

    public OnBottomPosCallback(float offsetDp) {
        super(offsetDp);
    }

    @Override
    public void place(RectF rect, int overlayWidth, int overlayHeight, float density,
            FrameLayout.LayoutParams params) {
        params.gravity = Gravity.TOP | Gravity.START;
        params.leftMargin = (int) Math.max(0, rect.left);
        params.topMargin = (int) rect.bottom + offsetPx(density);
    }
}
