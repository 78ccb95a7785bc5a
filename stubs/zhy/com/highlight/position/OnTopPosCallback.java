/* Replacement for the unserved HighLight (guide overlay) library: a small replacement written from
 * the app's calls. Puts the tip above the highlighted view, the given dp further up. */
package zhy.com.highlight.position;

import android.graphics.RectF;
import android.view.Gravity;
import android.widget.FrameLayout;

public class OnTopPosCallback extends OnBaseCallback {

    public OnTopPosCallback(float offsetDp) {
        super(offsetDp);
    }

    @Override
    public void place(RectF rect, int overlayWidth, int overlayHeight, float density,
            FrameLayout.LayoutParams params) {
        params.gravity = Gravity.BOTTOM | Gravity.START;
        params.leftMargin = (int) Math.max(0, rect.left);
        params.bottomMargin = (int) (overlayHeight - rect.top) + offsetPx(density);
    }
}
