/* Stand-in for the unserved Gensee live-class SDK: what a view that shows room documents offers. */
package com.gensee.pdu;

import com.gensee.doc.CtrlMode;
import com.gensee.doc.DrawMode;
import com.gensee.doc.LINE_SIZE;
import com.gensee.doc.OnDocViewEventListener;

public interface IGSDocView {
    void setCtrlMode(CtrlMode mode);

    void setAnnoMakeType(DrawMode mode);

    void setPaintColor(int color);

    void setStrokeWidth(LINE_SIZE size);

    void setOnDocViewClickedListener(OnDocViewEventListener listener);

    /** Shows the whole page inside the view. */
    void showAdaptView();

    /** Fills the view's width with the page. */
    void showFillView();

    void setBackgroundColor(int color);
}
