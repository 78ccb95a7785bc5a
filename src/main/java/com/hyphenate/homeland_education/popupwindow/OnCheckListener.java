/*
 * Callback reporting a chosen position together with its DicBean item.
 */
package com.hyphenate.homeland_education.popupwindow;

import com.hyphenate.homeland_education.bean.DicBean;

public interface OnCheckListener {

    public void OnCheck(int position,DicBean dicBean);

}
