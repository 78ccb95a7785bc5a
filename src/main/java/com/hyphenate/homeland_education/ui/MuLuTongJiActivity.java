/*
 * Hosts a statistics screen with a top menu bar and two stacked fragments in fl_container. Three
 * menu rows each open their own popup anchored to ll_top_menu_bar, created on first click and
 * reused afterwards. The fourth row swaps which fragment is visible and flips dataType, and
 * initData and the click handler keep that flag in step with the visible fragment. The title's
 * right text opens StudyRecordActivity.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.fragment.MuLuTongJi1Fragment;
import com.hyphenate.homeland_education.fragment.MuLuTongJi2Fragment;
import com.hyphenate.homeland_education.popupwindow.MuLuJiaoCaiBanBenPop;
import com.hyphenate.homeland_education.popupwindow.MuLuKeMuPop;
import com.hyphenate.homeland_education.popupwindow.MuLuXueDuanPop;

public class MuLuTongJiActivity extends BaseEHetuActivity {


    @Bind(R.id.tv_title_right)
    TextView tv_title_right;
    @Bind(R.id.tv_xueduan)
    TextView tvXueduan;
    @Bind(R.id.ll_xueduan)
    LinearLayout llXueduan;
    @Bind(R.id.tv_kemu)
    TextView tvKemu;
    @Bind(R.id.ll_kemu)
    LinearLayout llKemu;
    @Bind(R.id.tv_jiaocaimulu)
    TextView tvJiaocaimulu;
    @Bind(R.id.ll_jiaocai_mulu)
    LinearLayout llJiaocaiMulu;
    @Bind(R.id.tv_shitu_type)
    TextView tvShituType;
    @Bind(R.id.ll_shuju_type)
    LinearLayout llShujuType;
    @Bind(R.id.ll_top_menu_bar)
    LinearLayout ll_top_menu_bar;
    MuLuXueDuanPop muLuXueDuanPop;
    MuLuKeMuPop muLuKeMuPop;
    MuLuJiaoCaiBanBenPop jiaoCaiBanBenPop;
    MuLuTongJi1Fragment fragment01;
    MuLuTongJi2Fragment fragment02;
    //0表示显示树图，1表示显示数据Fragment
    int dataType = 0;
    private FragmentManager fragmentManager;

    @Override
    protected String setTitleText() {
        return "目录统计";
    }

    @OnClick(R.id.tv_title_right)
    void tv_title_right() {
        startActivity(new Intent(MuLuTongJiActivity.this,StudyRecordActivity.class));
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.mu_lu_tongji_activity;
    }

    @Override
    protected void initData() {
        tv_title_right.setVisibility(View.VISIBLE);
        tv_title_right.setText("学习记录");
        fragmentManager = getSupportFragmentManager();
        // After the activity is recreated the FragmentManager restores fragments under these tags,
        // so they are looked up first; adding new ones each time would stack duplicates in
        // fl_container.
        fragment01 = (MuLuTongJi1Fragment) fragmentManager.findFragmentByTag("mulu_tongji_1");
        fragment02 = (MuLuTongJi2Fragment) fragmentManager.findFragmentByTag("mulu_tongji_2");
        // Both are created and added when either tag is missing; fragment02 is added hidden so the
        // tree view shows first, matching dataType 0.
        if (fragment01 == null || fragment02 == null) {
            fragment01 = new MuLuTongJi1Fragment();
            fragment02 = new MuLuTongJi2Fragment();
            fragmentManager.beginTransaction().add(R.id.fl_container, fragment01, "mulu_tongji_1").add(R.id.fl_container, fragment02, "mulu_tongji_2").hide(fragment02).show(fragment01).commit();
        } else {
            // Restored fragments keep their saved visibility, so the tree fragment is shown
            // explicitly to agree with dataType, which starts at 0 again.
            fragmentManager.beginTransaction().hide(fragment02).show(fragment01).commit();
        }

    }


    @OnClick({R.id.ll_kemu, R.id.ll_xueduan, R.id.ll_jiaocai_mulu, R.id.ll_shuju_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_xueduan:
                // Each popup is built once with mContext, and the same instance is shown again on
                // later clicks.
                if (muLuXueDuanPop == null) {
                    muLuXueDuanPop = new MuLuXueDuanPop(mContext);
                }
                muLuXueDuanPop.showPopupWindow(ll_top_menu_bar);

                break;
            case R.id.ll_kemu:
                if (muLuKeMuPop == null) {
                    muLuKeMuPop = new MuLuKeMuPop(mContext);
                }
                muLuKeMuPop.showPopupWindow(ll_top_menu_bar);
                break;
            case R.id.ll_jiaocai_mulu:
                if (jiaoCaiBanBenPop == null) {
                    jiaoCaiBanBenPop = new MuLuJiaoCaiBanBenPop(mContext);
                }
                jiaoCaiBanBenPop.showPopupWindow(ll_top_menu_bar);
                break;
            case R.id.ll_shuju_type:
                // Toggle example: from 0, a click shows fragment02, labels the row 数据 and sets 1;
                // the next click restores fragment01, the label 树图 and 0.
                if (dataType == 0) {
                    fragmentManager.beginTransaction().hide(fragment01).show(fragment02).commit();
                    tvShituType.setText("数据");
                    dataType = 1;
                } else if (dataType == 1) {
                    fragmentManager.beginTransaction().hide(fragment02).show(fragment01).commit();
                    tvShituType.setText("树图");
                    dataType = 0;
                }
                break;
        }
    }



}
