/*
 * Displays a static settings layout under a fixed title; initData is empty, so the screen loads
 * nothing and handles no input of its own.
 */
package com.hyphenate.homeland_education.ui.lv2;

import android.os.Bundle;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;

public class XueTangSettinglv2Activity extends BaseEHetuActivity {


    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.xuetang_setting_lv2_activity;
    }

    @Override
    protected String setTitleText() {
        return "学堂设置";
    }

    @Override
    protected void initData() {

    }


}
