/*
 * Shows the user's groups by adding a MyGroupFragment to fl_container, and asks that fragment to
 * reload its list every time the screen resumes. The static instance points at the live page from
 * initData until that same page is destroyed.
 */
package com.hyphenate.homeland_education.ui;

import android.os.Bundle;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.fragment.MyGroupFragment;

/**
 * 群组：我的群组列表。instance 是当前打开的群组页，群有变化时主页通过它让列表重新加载。
 */
public class GroupsActivity extends BaseEHetuActivity {

    public static GroupsActivity instance;
    MyGroupFragment groupFragment;

    @Override
    protected String setTitleText() {
        return "群组";
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.groups_activity;
    }

    @Override
    protected void initData() {
        instance = this;
        groupFragment = new MyGroupFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, groupFragment).commit();
    }

    /**
     * 回到本页或群有变化时重新加载群列表
     */
    @Override
    public void onResume() {
        super.onResume();
        // The fragment transaction is committed asynchronously, so on the first resume the
        // fragment may have no view yet and the reload is skipped.
        if (groupFragment != null && groupFragment.getView() != null) {
            groupFragment.getGroupList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // instance is cleared only if it still points at this page, so a newer page that has
        // already set it is not wiped.
        if (instance == this) {
            instance = null;
        }
    }
}
