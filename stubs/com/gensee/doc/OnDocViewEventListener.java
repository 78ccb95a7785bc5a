/* Stand-in for the unserved Gensee live-class SDK: taps and horizontal flings on a doc view. */
package com.gensee.doc;

import com.gensee.pdu.IGSDocView;

public interface OnDocViewEventListener {
    boolean onSingleClicked(IGSDocView docView);

    boolean onDoubleClicked(IGSDocView docView);

    /** type: -1 left edge, 1 right edge; eventType: the MotionEvent action that ended the fling. */
    boolean onEndHDirection(IGSDocView docView, int type, int eventType);
}
