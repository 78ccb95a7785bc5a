/*
 * Sets up a titled screen with the my_attention_activity layout; initData is empty, so nothing is
 * loaded once the layout appears.
 */
package com.hyphenate.homeland_education.ui;

import android.os.Bundle;

import com.hyphenate.homeland_education.R;

public class MyAttentionActivity extends BaseEHetuActivity {

    @Override
    protected int getContentView(Bundle bundle) {
        return R.layout.my_attention_activity;
    }

    @Override
    protected String setTitleText() {
        return "我的关注";
    }

    @Override
    protected void initData() {

    }
}
