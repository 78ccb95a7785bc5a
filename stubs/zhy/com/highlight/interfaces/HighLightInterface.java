/* Replacement for the unserved HighLight (guide overlay) library: a small replacement written from
 * the app's calls. The callbacks the overlay reports to. */
package zhy.com.highlight.interfaces;

public interface HighLightInterface {

    /** Called once the activity's views are laid out, so target views have their positions. */
    interface OnLayoutCallback {
        void onLayouted();
    }

    /** Called when the overlay is tapped. */
    interface OnClickCallback {
        void onClick();
    }
}
