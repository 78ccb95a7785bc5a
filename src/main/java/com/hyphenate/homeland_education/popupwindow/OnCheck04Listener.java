/*
 * Callback taking an int selection value and a TeachMater item.
 */
package com.hyphenate.homeland_education.popupwindow;

import com.hyphenate.homeland_education.bean.TeachMater;

public interface OnCheck04Listener {

    public void OnCheck(int doubleSelected, TeachMater teachMater);
}
