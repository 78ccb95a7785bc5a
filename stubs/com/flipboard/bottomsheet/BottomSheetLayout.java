/*
 * Replacement for the unserved Flipboard BottomSheet library (com.flipboard.bottomsheet): a small
 * replacement written from the app's calls. A FrameLayout that shows a sheet view at its bottom over
 * its content, with a dimmed backdrop; touching the backdrop or dismissSheet() takes the sheet away.
 */
package com.flipboard.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BottomSheetLayout extends FrameLayout {

    /** Told when the sheet it was shown with goes away. */
    public interface OnSheetDismissedListener {
        void onDismissed(BottomSheetLayout bottomSheetLayout);
    }

    private View dim;
    private View sheetView;
    private OnSheetDismissedListener dismissedListener;

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the view as the sheet, replacing a sheet already showing; the listener may be null. */
    public void showWithSheetView(View sheetView, OnSheetDismissedListener onSheetDismissedListener) {
        if (this.sheetView != null) dismissSheet();
        if (sheetView.getParent() instanceof ViewGroup) ((ViewGroup) sheetView.getParent()).removeView(sheetView);
        dim = new View(getContext());
        dim.setBackgroundColor(0x99000000);
        dim.setClickable(true);
        dim.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSheet();
            }
        });
        addView(dim, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ViewGroup.LayoutParams given = sheetView.getLayoutParams();
        int height = given != null ? given.height : ViewGroup.LayoutParams.WRAP_CONTENT;
        sheetView.setClickable(true);
        addView(sheetView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM));
        this.sheetView = sheetView;
        this.dismissedListener = onSheetDismissedListener;
    }

    /** Takes the sheet away (nothing happens when none is showing). */
    public void dismissSheet() {
        if (sheetView == null) return;
        removeView(dim);
        removeView(sheetView);
        dim = null;
        sheetView = null;
        OnSheetDismissedListener listener = dismissedListener;
        dismissedListener = null;
        if (listener != null) listener.onDismissed(this);
    }
}
