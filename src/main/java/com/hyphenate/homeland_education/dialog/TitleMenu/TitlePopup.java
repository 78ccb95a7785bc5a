package com.hyphenate.homeland_education.dialog.TitleMenu;

import android.widget.PopupWindow;

/**
 * Drop-down menu of ActionItems under a title bar button. Taps on an entry are reported through
 * OnItemOnClickListener with the entry and its position.
 */
public class TitlePopup extends PopupWindow {

    public interface OnItemOnClickListener {
        void onItemClick(ActionItem item, int position);
    }
}
