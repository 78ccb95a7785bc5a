/*
 * Shows a study results screen whose content comes entirely from its layout, since initData sets
 * nothing up.
 */
package com.hyphenate.homeland_education.ui;

import android.os.Bundle;

import com.hyphenate.homeland_education.R;

public class MyStudyResultActivity extends BaseEHetuActivity{

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.my_study_result_activity;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected String setTitleText() {
        return "我的成绩单";
    }
}
