/*
 * Gives MorePlatFormZiYuanBaseActivity the title "文档列表" and the shared
 * more_platform_kecheng_activity layout. Each page is a MorePlatFormWenDangFragment built from s
 * alone; XueDuanId, TagId and position are not passed.
 */
package com.hyphenate.homeland_education.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.fragment.MorePlatFormWenDangFragment;

/**
 * 平台文档列表
 */
public class MorePlatFormWenDangActivity extends MorePlatFormZiYuanBaseActivity {


    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.more_platform_kecheng_activity;
    }

    @Override
    protected String setTitleText() {
        return "文档列表";
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected Fragment getFragment(int position, String s) {
        return new MorePlatFormWenDangFragment(s);
    }
}
