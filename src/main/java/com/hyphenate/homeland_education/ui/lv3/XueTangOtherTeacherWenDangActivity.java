/*
 * Hosts two tabs of one teacher's documents. Each tab is a XueTangOtherTeacherWenDangFragment
 * built with the userId from the Intent and a type code. initData builds the fragment list and the
 * tab entries in the same order and passes both to the CommonTabLayout, which swaps the fragments
 * into the fl_change container.
 */
package com.hyphenate.homeland_education.ui.lv3;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.Bind;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.TabEntity;
import com.hyphenate.homeland_education.fragment.lv3.XueTangOtherTeacherWenDangFragment;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;

import java.util.ArrayList;

public class XueTangOtherTeacherWenDangActivity extends BaseEHetuActivity{
    private String[] mTitles;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Four icons per state, but the loop runs over mTitles, so only the first two are used; more
     * titles than icons would overrun these arrays.
     */
    private int[] mIconUnselectIds = {
            R.drawable.comm_conversiation_unsel, R.drawable.comm_friends_unsel,
            R.drawable.comm_group_unsel, R.drawable.comm_addfriend_unsel};
    private int[] mIconSelectIds = {
            R.drawable.comm_conversiation_sel, R.drawable.comm_friends_sel,
            R.drawable.comm_group_sel, R.drawable.comm_addfriend_sel};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    @Bind(R.id.tl_2)
    CommonTabLayout tabLayout_2;
    XueTangOtherTeacherWenDangFragment  fragment01;
    XueTangOtherTeacherWenDangFragment  fragment02;
    int userId;

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.xuetang_other_teacher_wendang_activity;
    }

    @Override
    protected String setTitleText() {
        return "文档";
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // A missing extra gives userId 0, which both fragments receive.
        userId=intent.getIntExtra("userId",0);
        mTitles = new String[]{"文章", "文件"};
        // The first tab, titled 文章, gets type 1 and the second, 文件, gets type 0; the fragment
        // order must match mTitles.
        fragment01=new XueTangOtherTeacherWenDangFragment(1,userId);
        fragment02=new XueTangOtherTeacherWenDangFragment(0,userId);
        mFragments.add(fragment01);
        mFragments.add(fragment02);
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        tabLayout_2.setTabData(mTabEntities,this, R.id.fl_change, mFragments);
    }
}
