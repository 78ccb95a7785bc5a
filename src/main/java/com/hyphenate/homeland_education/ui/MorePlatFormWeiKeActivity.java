/*
 * Gives MorePlatFormZiYuanBaseActivity the title "微课列表" and the same
 * more_platform_kecheng_activity layout, and builds each page as a MorePlatFormWeiKeFragment from
 * s plus the inherited XueDuanId and TagId. The page position is not used.
 */
package com.hyphenate.homeland_education.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.fragment.MorePlatFormWeiKeFragment;

/**
 * 平台微课列表
 */
public class MorePlatFormWeiKeActivity extends MorePlatFormZiYuanBaseActivity {


    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.more_platform_kecheng_activity;
    }

    @Override
    protected String setTitleText() {
        return "微课列表";
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected Fragment getFragment(int position, String s) {
        return new MorePlatFormWeiKeFragment(s,XueDuanId,TagId);
    }
}
