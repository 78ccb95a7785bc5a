/*
 * Gives MorePlatFormZiYuanBaseActivity the course-list layout and title, and builds each page as a
 * MorePlatFormKechengFragment from s plus the inherited XueDuanId and TagId. initData only defers
 * to the base class, and position is ignored.
 */
package com.hyphenate.homeland_education.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.fragment.MorePlatFormKechengFragment;

/**
 * 平台课程列表
 */
public class MorePlatFormKechengActivity extends MorePlatFormZiYuanBaseActivity {


    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.more_platform_kecheng_activity;
    }

    @Override
    protected String setTitleText() {
        return "课程列表";
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected Fragment getFragment(int position, String s) {
        return new MorePlatFormKechengFragment(s,XueDuanId,TagId);
    }
}
