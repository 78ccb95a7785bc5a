/* Replacement for the unserved HighLight (guide overlay) library: a small replacement written from
 * the app's calls. Places a tip view relative to the highlighted rect, at an offset in dp. */
package zhy.com.highlight.position;

import android.graphics.RectF;
import android.widget.FrameLayout;

public abstract class OnBaseCallback {

    private final float offsetDp;

    protected OnBaseCallback(float offsetDp) {
        this.offsetDp = offsetDp;
    }

    /**
     * Sets the margins/gravity of the tip's layout params inside an overlay of the given size.
     *
     * @param rect    the highlighted view's rect in overlay coordinates
     * @param density display density, for the dp offset
     */
    public abstract void place(RectF rect, int overlayWidth, int overlayHeight, float density,
            FrameLayout.LayoutParams params);

    protected int offsetPx(float density) {
        return (int) (offsetDp * density + 0.5f);
    }
}
