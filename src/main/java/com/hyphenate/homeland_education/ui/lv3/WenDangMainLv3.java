/*
 * Lists pictures, articles and files on three pager pages. When the screen is opened with a
 * non-zero catalogueId, the user can tick items and push them to that catalogue. initData reads
 * the ids from the intent or from saved state, reuses any page fragments that were restored, sets
 * each fragment's list endpoint for the mode and user type, then installs the adapter and keeps
 * the tabs and the pager in step. btpush joins the checked items from all pages into one id string
 * and sends it. Event bus handlers refresh pages between register in initData and unregister in
 * onDestroy.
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
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.eventbusbean.DeleteDocumentEvent;
import com.hyphenate.homeland_education.eventbusbean.DeleteWenDangLv3Event;
import com.hyphenate.homeland_education.eventbusbean.FaBuWeikeEvent;
import com.hyphenate.homeland_education.eventbusbean.TuiSongEventlv3;
import com.hyphenate.homeland_education.fragment.lv3.WenDangFragment01Lv3;
import com.hyphenate.homeland_education.fragment.lv3.WenDangFragment02Lv3;
import com.hyphenate.homeland_education.fragment.lv3.WenDangFragment03Lv3;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WenDangMainLv3 extends BaseEHetuActivity {
    /**
     * Set in initData, either to the restored instances or to new ones; btpush and the event
     * handlers call into them directly.
     */
    WenDangFragment01Lv3 fragment01;
    WenDangFragment02Lv3 fragment02;
    WenDangFragment03Lv3 fragment03;
    /**
     * Order must match mTitles_3 and the positions 0 to 2 used by findPagerFragment: pictures,
     * articles, files.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
    private String[] mTitles_3 = {"图片", "文章", "文件"};
    @Bind(R.id.tl_5)
    SegmentTabLayout mTabLayout_3;
    @Bind(R.id.viewpager)
    ViewPager vp_3;
    @Bind(R.id.bt_push)
    Button bt_push;
    @Bind(R.id.ll_right)
    LinearLayout ll_right;
    @Bind(R.id.ll_right01)
    LinearLayout ll_right01;

    /**
     * Come from intent extras, or from saved state after recreation, and are 0 when missing.
     * catalogueId 0 selects document mode; any other value selects push mode.
     */
    int resourceId;
    int catalogueId;
    int liveId;

    @OnClick(R.id.bt_push)
    void btpush() {
        // reflect only the current selection
        isFragment01Checked = false;
        isFragment02Checked = false;
        isFragment03Checked = false;
        // A null list is skipped.
        List<ResourceBean> list01 = fragment01.getFragmentData();
        List<ResourceBean> list02 = fragment02.getFragmentData();
        List<ResourceBean> list03 = fragment03.getFragmentData();
        String ids = "";
        if (list01 != null) {
            for (ResourceBean resourceBean : list01) {
                if (resourceBean.isCheck()) {
                    isFragment01Checked = true;
                    // Each checked item adds "liveId_catalogueId_resourceId,". With liveId 7,
                    // catalogueId 3 and resources 12 and 15 checked, this gives "7_3_12,7_3_15,".
                    // The trailing comma stays in what is sent.
                    ids += liveId + "_" + catalogueId + "_" + resourceBean.getResourceId() + ",";
                }
            }
        }

        String ids02 = "";
        if (list02 != null) {
            for (ResourceBean resourceBean : list02) {
                if (resourceBean.isCheck()) {
                    isFragment02Checked = true;
                    ids02 += liveId + "_" + catalogueId + "_" + resourceBean.getResourceId() + ",";
                }
            }
        }

        String ids03 = "";
        if (list03 != null) {
            for (ResourceBean resourceBean : list03) {
                if (resourceBean.isCheck()) {
                    isFragment03Checked = true;
                    ids03 += liveId + "_" + catalogueId + "_" + resourceBean.getResourceId() + ",";
                }
            }
        }

        // When nothing is checked on any page, only a prompt is shown and no request is made.
        if (isFragment01Checked || isFragment02Checked || isFragment03Checked) {

        } else {
            T.show("请选择要推送的资源");
            return;
        }
        // Joined in the order pictures, articles, files: "7_3_12,7_3_15," + "" + "7_3_20," gives
        // "7_3_12,7_3_15,7_3_20,".
        ids += ids02 + ids03;
        pushResourceToCatalogueMin(ids);
    }

    /**
     * initData shows this area for teachers in document mode and in push mode.
     */
    @OnClick(R.id.ll_right)
    void ll_right() {
        startActivity(new Intent(this, AddNewWenDangMainActivity.class));
    }

    /**
     * initData hides ll_right01 in every branch.
     */
    @OnClick(R.id.ll_right01)
    void ll_right01() {

    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        // initData reads this field to tell a fresh start (null) from a recreation, and in the
        // second case reads the ids back from it.
        this.savedInstanceState = savedInstanceState;
        return R.layout.wendang_main_lv3;
    }

    @Override
    protected String setTitleText() {
        if (catalogueId == 0) {
            return "我的文档";
        }
        return "推送";
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // initData reads back exactly these three keys, so a renamed key must be renamed there
        // too.
        outState.putInt("resourceId", resourceId);
        outState.putInt("catalogueId", catalogueId);
        outState.putInt("liveId", liveId);
        T.log("WenDangMainLv3 onSaveInstanceState");
    }

    Bundle savedInstanceState;

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        T.log("WenDangMainLv3 onRestoreInstanceState");


    }

    /**
     * isCheckMode is true only when catalogueId is non-zero. The three flags record, page by page,
     * whether the last btpush found a checked item.
     */
    boolean isCheckMode = false;
    boolean isFragment01Checked = false;
    boolean isFragment02Checked = false;
    boolean isFragment03Checked = false;

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);

        if (savedInstanceState == null) {
            resourceId = getIntent().getIntExtra("resourceId", 0);
            catalogueId = getIntent().getIntExtra("catalogueId", 0);
            liveId = getIntent().getIntExtra("liveId", 0);
        } else {
            resourceId = savedInstanceState.getInt("resourceId");
            catalogueId = savedInstanceState.getInt("catalogueId");
            liveId = savedInstanceState.getInt("liveId");
        }

        T.log("resourceId:" + resourceId + " catalogueId:" + catalogueId + " liveId:" + liveId);

        // FragmentPagerAdapter reattaches fragments it finds under its tag and calls getItem only
        // for positions that are missing. After recreation, fresh instances would be configured
        // here but never shown; reusing the restored ones keeps the fields and the visible pages
        // the same objects.
        Fragment restored01 = findPagerFragment(getSupportFragmentManager(), vp_3, 0);
        Fragment restored02 = findPagerFragment(getSupportFragmentManager(), vp_3, 1);
        Fragment restored03 = findPagerFragment(getSupportFragmentManager(), vp_3, 2);
        fragment01 = restored01 instanceof WenDangFragment01Lv3 ? (WenDangFragment01Lv3) restored01 : new WenDangFragment01Lv3(liveId);
        fragment02 = restored02 instanceof WenDangFragment02Lv3 ? (WenDangFragment02Lv3) restored02 : new WenDangFragment02Lv3(liveId);
        fragment03 = restored03 instanceof WenDangFragment03Lv3 ? (WenDangFragment03Lv3) restored03 : new WenDangFragment03Lv3(liveId);

        if (catalogueId == 0) { //我的文档
            isCheckMode = false;
            // A userType other than "3" or "0" matches neither branch, so no endpoint is set and
            // the views keep their layout visibility.
            if (UserManager.userType.equals("3")) { //学生

                ll_right.setVisibility(View.GONE);
                bt_push.setVisibility(View.GONE);
                ll_right01.setVisibility(View.GONE);

                fragment01.setResourceUrl(Gloable.i_s_getStudentResourceList, isCheckMode);
                fragment02.setResourceUrl(Gloable.i_s_getStudentResourceList, isCheckMode);
                fragment03.setResourceUrl(Gloable.i_s_getStudentResourceList, isCheckMode);

                // Only the articles and files pages get setIsShowWeiDu(false).
                fragment02.setIsShowWeiDu(false);
                fragment03.setIsShowWeiDu(false);

            } else if (UserManager.userType.equals("0")) { //老师

                ll_right.setVisibility(View.VISIBLE);
                bt_push.setVisibility(View.GONE);
                ll_right01.setVisibility(View.GONE);

                fragment01.setResourceUrl(Gloable.i_t_selectResourceList, isCheckMode);
                fragment02.setResourceUrl(Gloable.i_t_selectResourceList, isCheckMode);
                fragment03.setResourceUrl(Gloable.i_t_selectResourceList, isCheckMode);

            }
        } else {
            ll_right.setVisibility(View.VISIBLE);
            ll_right01.setVisibility(View.GONE);
            bt_push.setVisibility(View.VISIBLE);
            // In push mode all three pages list from the not-pushed endpoint in check mode and
            // receive the catalogueId, so items can be ticked for btpush.
            isCheckMode = true;
            fragment01.setResourceUrl(Gloable.i_getNotPushResourceList, isCheckMode);
            fragment02.setResourceUrl(Gloable.i_getNotPushResourceList, isCheckMode);
            fragment03.setResourceUrl(Gloable.i_getNotPushResourceList, isCheckMode);
            fragment01.setCatalogueId(catalogueId);
            fragment02.setCatalogueId(catalogueId);
            fragment03.setCatalogueId(catalogueId);
        }

        mFragments.add(fragment01);
        mFragments.add(fragment02);
        mFragments.add(fragment03);

        vp_3.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // A limit of 2 with three pages keeps every page alive, so btpush can read all three lists
        // and refreshes reach pages that are off screen.
        vp_3.setOffscreenPageLimit(2);
        mTabLayout_3.setTabData(mTitles_3);
        // Selecting a tab moves the pager, and changing the page moves the tab, so both stay on
        // the same index.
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
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTabLayout_3.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        vp_3.setCurrentItem(0);
    }


    /** Returns the page fragment the FragmentManager restored for this pager position, or null. */
    public static Fragment findPagerFragment(FragmentManager fm, ViewPager pager, int position) {
        // Matches the tag FragmentPagerAdapter gives a page, built from the pager's view id and
        // the item id, which defaults to the position.
        return fm.findFragmentByTag("android:switcher:" + pager.getId() + ":" + position);
    }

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
            // Called only for positions that have no restored fragment, and returns the
            // preconfigured instance.
            return mFragments.get(position);
        }
    }

    /**
     * Sends the whole id string as one "ids" parameter. Both outcomes dismiss the progress
     * indicator. A failed reply keeps the screen and its selections for another try.
     */
    private void pushResourceToCatalogueMin(String ids) {
        String[][] str = {
                {"ids", ids}
        };

        showIndeterminateProgress();
        BaseClient.get(this, Gloable.pushResourceToCatalogueMin, str, new BaseClient.StringHandler() {
            @Override
            public void onCacheSuccess(String response) {

            }

            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                if (baseBean.isSuccess()) {
                    T.show("推送成功");
                    EventBus.getDefault().post(new TuiSongEventlv3(0));
                    finish();
                } else {
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("推送失败");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads the articles and files pages; the pictures page is not refreshed.
     */
    @Subscribe
    public void onDeleteWenDangLv3Event(DeleteWenDangLv3Event event) {
        fragment02.refresh();
        fragment03.refresh();
    }

    /**
     * Publishing and document deletion reload only the files page.
     */
    @Subscribe
    public void onFaBuWeikeEvent(FaBuWeikeEvent event) {
        fragment03.refresh();
    }

    @Subscribe
    public void onDeleteDocumentEvent(DeleteDocumentEvent event){
        fragment03.refresh();
    }

}
