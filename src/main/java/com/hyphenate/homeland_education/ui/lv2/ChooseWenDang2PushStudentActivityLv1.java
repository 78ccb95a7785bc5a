/*
 * Lets a teacher tick pictures, articles and files from three fragment pages and push them to one
 * student of a live course. resourceId and studentId are read from the intent in initData and
 * handed to every fragment before the pages are attached. The ViewPager and the segment tab bar
 * each move the other, so they stay in step. A tap on push gathers the checked ids from all three
 * fragments, sends them in one GET request, and on success posts TuiSongEventlv3 and closes the
 * screen. While the screen is alive it is registered on EventBus, and several resource-change
 * events make the fragments refresh.
 */
package com.hyphenate.homeland_education.ui.lv2;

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
import com.hyphenate.homeland_education.eventbusbean.ReadDocEvent;
import com.hyphenate.homeland_education.eventbusbean.ResourceIsShowEvent;
import com.hyphenate.homeland_education.eventbusbean.TuiSongEventlv3;
import com.hyphenate.homeland_education.fragment.lv3.WenDangFragment01Lv3;
import com.hyphenate.homeland_education.fragment.lv3.WenDangFragment02Lv3;
import com.hyphenate.homeland_education.fragment.lv3.WenDangFragment03Lv3;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;
import com.hyphenate.homeland_education.ui.lv3.AddNewWenDangMainActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 选择图、文、文件推送给学生--ChooseWenDang2PushStudentActivityLv1
 */
public class ChooseWenDang2PushStudentActivityLv1 extends BaseEHetuActivity {

    @Bind(R.id.tl_5)
    SegmentTabLayout mTabLayout_3;
    @Bind(R.id.viewpager)
    ViewPager vp_3;
    @Bind(R.id.bt_push)
    Button bt_push;

    @Bind(R.id.ll_right)
    LinearLayout ll_right;

    /**
     * Uses startActivity rather than waiting for a result, so the lists here change only through
     * the EventBus handlers below.
     */
    @OnClick(R.id.ll_right)
    void ll_right(){
        startActivity(new Intent(this, AddNewWenDangMainActivity.class));
    }

    /**
     * Created once in initData and also held in mFragments. The event handlers and the push code
     * dereference these fields directly, so they rely on initData having run.
     */
    WenDangFragment01Lv3 fragment01;
    WenDangFragment02Lv3 fragment02;
    WenDangFragment03Lv3 fragment03;

    /**
     * Read from the "resourceId" extra, 0 if absent. It is given to each fragment and sent as
     * "liveId" in the push request.
     */
    int resourceId;//li课
    /**
     * Read from the "studentId" extra, 0 if absent, and sent as "userId" in the push request.
     */
    int studentId;//要推送的学生

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.choose_wendang_2_push_student;
    }

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroy. The @Subscribe handlers use the fragment
        // fields, which are assigned just below.
        EventBus.getDefault().register(this);
        resourceId = getIntent().getIntExtra("resourceId",0);
        studentId = getIntent().getIntExtra("studentId",0);
        fragment01 = new WenDangFragment01Lv3(resourceId);
        fragment02 = new WenDangFragment02Lv3(resourceId);
        fragment03 = new WenDangFragment03Lv3(resourceId);
        // All three pages are given the same list URL and the same flag, so they differ only in
        // their fragment class.
        fragment01.setResourceUrl(Gloable.pushNotBigResourceJson,true);
        fragment02.setResourceUrl(Gloable.pushNotBigResourceJson,true);
        fragment03.setResourceUrl(Gloable.pushNotBigResourceJson,true);
        fragment01.setStudentId(studentId);
        fragment02.setStudentId(studentId);
        fragment03.setStudentId(studentId);

        // Add order sets page order and must match mTitles_3: position 0 is the picture page, 1
        // the article page, 2 the file page.
        mFragments.add(fragment01);
        mFragments.add(fragment02);
        mFragments.add(fragment03);
        // mFragments is already filled here, because the adapter's getCount reads its size.
        vp_3.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // With three pages, a limit of 2 keeps the other two pages loaded whichever page is
        // showing, so switching tabs does not rebuild them.
        vp_3.setOffscreenPageLimit(2);
        mTabLayout_3.setTabData(mTitles_3);
        // Tab taps move the pager, and the page listener below moves the tab back. Together they
        // keep both controls on the same index.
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

    @Subscribe()
    public void onFaBuWeikeEvent(FaBuWeikeEvent event){
        fragment01.refresh();
        fragment02.refresh();
        fragment03.refresh();
    }

    @Subscribe()
    public void onDeleteDocumentEvent(DeleteDocumentEvent event){
        fragment01.refresh();
        fragment02.refresh();
        fragment03.refresh();
    }

    @Subscribe()
    public void onResourceIsShowEvent(ResourceIsShowEvent event){
        fragment01.refresh();
        fragment02.refresh();
        fragment03.refresh();
    }

    @Subscribe()
    public void onReadDocEvent(ReadDocEvent event){
        fragment01.refresh();
        fragment02.refresh();
        fragment03.refresh();
    }

    /**
     * Unlike the other handlers, this event refreshes only the first page.
     */
    @Subscribe()
    public void onDeleteWenDangLv3Event(DeleteWenDangLv3Event event){
        fragment01.refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * These are field initialisers, so they are ready before initData reads them. Their order
     * pairs each title with the fragment at the same index.
     */
    private String[] mTitles_3 = {"图片","文章","文件"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * Returns the prebuilt fragment instances from mFragments instead of creating new ones, so the
     * fields above and the pages on screen are the same objects.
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

    /**
     * Reset at the start of each push tap, so a previous tap's result never carries over.
     */
    boolean isFragment01Checked = false;boolean isFragment02Checked = false;boolean isFragment03Checked = false;

    @OnClick({R.id.bt_push})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_push:
                //点击推送给学生
                isFragment01Checked = false;isFragment02Checked = false;isFragment03Checked = false;
                // Each fragment exposes its loaded list, and a ResourceBean counts as selected
                // when isCheck() is true.
                List<ResourceBean> fragmentData01 = fragment01.getFragmentData();
                List<ResourceBean> fragmentData02 = fragment02.getFragmentData();
                List<ResourceBean> fragmentData03 = fragment03.getFragmentData();
                // Ids are joined with a trailing "_". For example, checked ids 5 and 7 on the
                // picture page and 12 on the file page give "5_7_" + "" + "12_" = "5_7_12_".
                String fragment01Ids="";String fragment02Ids="";String fragment03Ids="";
                for (ResourceBean resourceBean : fragmentData01) {
                    if (resourceBean.isCheck()){
                        isFragment01Checked = true;
                        fragment01Ids+=resourceBean.getResourceId()+"_";
                    }
                }
                for (ResourceBean resourceBean : fragmentData02) {
                    if (resourceBean.isCheck()){
                        isFragment02Checked = true;
                        fragment02Ids+=resourceBean.getResourceId()+"_";
                    }
                }
                for (ResourceBean resourceBean : fragmentData03) {
                    if (resourceBean.isCheck()){
                        isFragment03Checked = true;
                        fragment03Ids+=resourceBean.getResourceId()+"_";
                    }
                }
                // When nothing is checked on any page, a toast is shown and no request is sent.
                if (!(isFragment01Checked || isFragment02Checked || isFragment03Checked)){
                    T.show("请选择要推送的资源");return;
                }
                String pushResourceIds = fragment01Ids+fragment02Ids+fragment03Ids;
                pushResourceToStudentTow(pushResourceIds);
                break;
        }
    }

    @Override
    protected String setTitleText() {
        return "选择要推送的文档";
    }

    /**
     * @param pushResourceIds 资源id，使用"_"分割
     *
     * 直播课中，推送给单个学生
     */
    private void pushResourceToStudentTow(String pushResourceIds){
        // The course id goes out under the key "liveId", and the student id under "userId".
        String[][] params = {{"liveId",String.valueOf(resourceId)},{"userId",String.valueOf(studentId)}
                ,{"pushResourceIds",pushResourceIds}
        };
        // Both OnSuccess and OnFailure dismiss this progress dialog. onCacheSuccess leaves it
        // alone.
        showIndeterminateProgress();
        BaseClient.get(this, Gloable.pushResourceToStudentTow, params, new BaseClient.StringHandler() {
            @Override
            public void onCacheSuccess(String cacheData) {

            }

            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                // On a server-side refusal the server's message is shown and the screen stays
                // open, so the user can change the selection and try again.
                if (baseBean.isSuccess()) {
                    T.show("推送成功");
                    // 成功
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
}
