/*
 * Shows pushed documents in three tabbed fragments, images, articles and files, on a ViewPager
 * kept in step with a segment tab bar. initData takes resourceId, catalogueId and liveId from the
 * saved bundle or the launch intent, reuses pager fragments the FragmentManager already holds, and
 * gives each fragment a list URL chosen by catalogueId and UserManager.userType. btpush passes the
 * three ids on to WenDangMainLv3. EventBus events refresh the lists, and registration in initData
 * is undone in onDestroy.
 */
package com.hyphenate.homeland_education.ui.lv3;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.eventbusbean.DeleteWenDangLv3Event;
import com.hyphenate.homeland_education.eventbusbean.TuiSongEventlv3;
import com.hyphenate.homeland_education.fragment.lv3.WenDangFragment01Lv3;
import com.hyphenate.homeland_education.fragment.lv3.WenDangFragment02Lv3;
import com.hyphenate.homeland_education.fragment.lv3.WenDangFragment03Lv3;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;
import com.hyphenate.homeland_education.util.T;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/*
* 小节课目下推送的文档
* */

public class WenDangUnderXiaoJieKeLv3 extends BaseEHetuActivity {

    @Bind(R.id.tl_5)
    SegmentTabLayout mTabLayout_3;
    @Bind(R.id.viewpager)
    ViewPager vp_3;
    /** 推送 */
    @Bind(R.id.bt_push)
    Button bt_push;


    /**
     * Index i titles pager page i and mFragments entry i, so this order must match fragment01 to
     * fragment03.
     */
    private String[] mTitles_3 = {"图片", "文章", "文件"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();


    WenDangFragment01Lv3 fragment01;
    WenDangFragment02Lv3 fragment02;
    WenDangFragment03Lv3 fragment03;

    int resourceId;
    int catalogueId;
    int liveId;


    /**
     * Called by the generated binder on a debounced click; the ids go as int extras under the same
     * keys initData reads.
     */
    @OnClick(R.id.bt_push)
    void btpush(){
        Intent intent = new Intent(WenDangUnderXiaoJieKeLv3.this, WenDangMainLv3.class);
        intent.putExtra("resourceId", this.resourceId);
        intent.putExtra("catalogueId", this.catalogueId);
        intent.putExtra("liveId", liveId);
        startActivity(intent);
    }


    /**
     * Kept because initData takes no Bundle; it expects getContentView to have run first, and null
     * means a fresh start.
     */
    Bundle savedInstanceState;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saving the ids lets a recreated activity restore them from the bundle instead of the
        // intent.
        super.onSaveInstanceState(outState);
        outState.putInt("resourceId", this.resourceId);
        outState.putInt("catalogueId", this.catalogueId);
        outState.putInt("liveId", liveId);
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        return R.layout.wendang_main_under_xiaojieke_lv3;
    }

    @Override
    protected void initData() {
        // Paired with unregister in onDestroy; EventBus rejects registering the same subscriber
        // twice.
        EventBus.getDefault().register(this);
        if(savedInstanceState == null){
            resourceId = getIntent().getIntExtra("resourceId",0);
            catalogueId = getIntent().getIntExtra("catalogueId",0);
            liveId = getIntent().getIntExtra("liveId",0);
        }else{
            resourceId = savedInstanceState.getInt("resourceId");
            catalogueId = savedInstanceState.getInt("catalogueId");
            liveId = savedInstanceState.getInt("liveId");
        }
        T.log("resourceId:" +resourceId + " catalogueId:" +catalogueId +" liveId:" +liveId);

        // After recreation the FragmentManager restores the old pager fragments, and
        // FragmentPagerAdapter only calls getItem when no fragment exists for a position, so new
        // instances would never be shown; configuring the looked-up ones keeps URLs and refreshes
        // on the visible fragments.
        fragment01 = (WenDangFragment01Lv3) WenDangMainLv3.findPagerFragment(getSupportFragmentManager(), vp_3, 0);
        fragment02 = (WenDangFragment02Lv3) WenDangMainLv3.findPagerFragment(getSupportFragmentManager(), vp_3, 1);
        fragment03 = (WenDangFragment03Lv3) WenDangMainLv3.findPagerFragment(getSupportFragmentManager(), vp_3, 2);
        // Only a lookup miss, as on a first start, creates a fragment, built with liveId from
        // above.
        if (fragment01 == null) fragment01 = new WenDangFragment01Lv3(liveId);
        if (fragment02 == null) fragment02 = new WenDangFragment02Lv3(liveId);
        if (fragment03 == null) fragment03 = new WenDangFragment03Lv3(liveId);
        // catalogueId 0 means no section, so the all-pushed endpoints are used and setCatalogueId
        // is not called. A userType other than "3" or "0" sets no URL and, in either branch,
        // leaves the push button visible.
        if(catalogueId == 0){
            //老师已推送文档全部列表 学生已推送的文档全部列表
            if (UserManager.userType.equals("3")) {
                //学生已推送文档全部列表
                fragment01.setResourceUrl(Gloable.i_s_getPushResourceToStudent, false);
                fragment02.setResourceUrl(Gloable.i_s_getPushResourceToStudent, false);
                fragment03.setResourceUrl(Gloable.i_s_getPushResourceToStudent, false);
                bt_push.setVisibility(View.GONE);
            } else if (UserManager.userType.equals("0")) {
                //老师查看已推送学生的文档列表
                fragment01.setResourceUrl(Gloable.i_t_selectPushListToThacher, false);
                fragment02.setResourceUrl(Gloable.i_t_selectPushListToThacher, false);
                fragment03.setResourceUrl(Gloable.i_t_selectPushListToThacher, false);
                bt_push.setVisibility(View.GONE);
                fragment01.setRemoveFromPushMode(true);
                fragment02.setRemoveFromPushMode(true);
                fragment03.setRemoveFromPushMode(true);
            }

        }else{
            // With a section, only students lose the push button; teachers keep it and, as above,
            // get remove-from-push mode.
            if (UserManager.userType.equals("3")) {
                //小节课目
                fragment01.setResourceUrl(Gloable.i_getPushResourceListToStudent, false);
                fragment02.setResourceUrl(Gloable.i_getPushResourceListToStudent, false);
                fragment03.setResourceUrl(Gloable.i_getPushResourceListToStudent, false);
                bt_push.setVisibility(View.GONE);
            } else if (UserManager.userType.equals("0")) {
                fragment01.setResourceUrl(Gloable.i_getPushResourceList, false);
                fragment02.setResourceUrl(Gloable.i_getPushResourceList, false);
                fragment03.setResourceUrl(Gloable.i_getPushResourceList, false);
                fragment01.setRemoveFromPushMode(true);
                fragment02.setRemoveFromPushMode(true);
                fragment03.setRemoveFromPushMode(true);
            }
            // Set for every user type in this branch, including unmatched ones.
            fragment01.setCatalogueId(catalogueId);
            fragment02.setCatalogueId(catalogueId);
            fragment03.setCatalogueId(catalogueId);

        }

        mFragments.add(fragment01);
        mFragments.add(fragment02);
        mFragments.add(fragment03);

        vp_3.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // A limit of 2 keeps all three pages attached, e.g. on page 0 both pages 1 and 2 are
        // within reach, so tab switches do not drop fragment views.
        vp_3.setOffscreenPageLimit(2);
        mTabLayout_3.setTabData(mTitles_3);
        // Tab taps move the pager and swipes move the tab bar; a reselect does nothing.
        mTabLayout_3.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vp_3.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        vp_3.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mTabLayout_3.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
        // Always opens on the image tab, on restore too.
        vp_3.setCurrentItem(0);
    }


    /**
     * getCount is mFragments.size(), 3, which mTitles_3 has to cover for getPageTitle.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles_3[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /** 推送事件 */
    @Subscribe
    public void onTuiSongEventlv3(TuiSongEventlv3 event){
        // Runs on the posting thread under the default thread mode; the three fragments are set in
        // initData before registering, so they exist whenever an event arrives.
        fragment01.refresh();
        fragment02.refresh();
        fragment03.refresh();
    }


    /**
     * A delete refreshes only fragment01, the image tab.
     */
    @Subscribe
    public void onDeleteWenDangLv3Event(DeleteWenDangLv3Event event){
        fragment01.refresh();
    }


    @Override
    protected String setTitleText() {
        return "已推送的文档";
    }
}
