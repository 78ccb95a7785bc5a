/*
 * Shows a document picker with one SelectDocumentFragment tab per document type. The lists come
 * from an SD-card scan run by ScanSDFileThread. If SdFileUtil reports no completed scan, initData
 * starts one on a new thread behind a spinner and refreshes every fragment when it finishes;
 * otherwise each fragment loads at once. The "刷新" title button reruns the same scan. bt_ok takes
 * the checked document from the current tab's fragment, puts it in the DocBeanTemp singleton and
 * returns RESULT_OK with an empty intent.
 */
package com.hyphenate.homeland_education.ui.lv2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.DocBean;
import com.hyphenate.homeland_education.fragment.lv2.SelectDocumentFragment;
import com.hyphenate.homeland_education.thread.DocBeanTemp;
import com.hyphenate.homeland_education.thread.ScanSDFileThread;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;
import com.hyphenate.homeland_education.util.SdFileUtil;
import com.hyphenate.homeland_education.util.T;

import java.util.ArrayList;

public class SelectDocumentActivity extends BaseEHetuActivity {
    /**
     * Index-aligned with mFragments: fragment i is created with newInstance(i) and titled
     * mTitles[i].
     */
    private String[] mTitles;
    @Bind(R.id.viewpager)
    ViewPager mViewPager;
    @Bind(R.id.tl_2)
    SlidingTabLayout tabLayout_2;
    @Bind(R.id.tv_title_right)
    TextView tv_title_right;
    private ArrayList<SelectDocumentFragment> mFragments = new ArrayList<>();
    /**
     * One Runnable is shared by every scan, and each start wraps it in a new Thread.
     */
    ScanSDFileThread sdFileThread;

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.selected_document_activity;
    }

    @Override
    protected String setTitleText() {
        return "选择文档";
    }

    @Override
    protected void initData() {
        tv_title_right.setVisibility(View.VISIBLE);
        tv_title_right.setText("刷新");
        mTitles = new String[]{"Word", "PPT", "Excel", "Pdf","Txt","Wps","Et","Dps"};
        for (int i = 0; i < mTitles.length; i++) {
            mFragments.add(SelectDocumentFragment.newInstance(i));
        }
        // Keeps two pages on each side of the current one alive, so nearby tabs are not rebuilt on
        // every swipe.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        tabLayout_2.setViewPager(mViewPager);
        sdFileThread = new ScanSDFileThread(this, new ScanSDFileThread.OnCompleteListener() {
            @Override
            public void onComplete() {
                // Dismissing the spinner and refreshing the fragments go through runOnUiThread,
                // since the scan runs on a background thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        T.log("SelectDocumentActivity扫描成功，回调回来了");
                        dismissIndeterminateProgress();
                        for (SelectDocumentFragment fragment : mFragments) {
                            fragment.refreshData();
                        }
                    }
                });
            }
        });
        // After a completed scan the fragments fill straight from the existing results without a
        // rescan.
        if (!SdFileUtil.getInstance().isScanSuccess()) {
            showIndeterminateProgress();
            new Thread(sdFileThread).start();
        } else {
            for (SelectDocumentFragment fragment : mFragments) {
                fragment.initRvData();
            }
        }
    }
    // 刷新文档列表
    @OnClick(R.id.tv_title_right)
    void tv_title_right() {
        // The spinner is dismissed by the scan's onComplete callback.
        showIndeterminateProgress();
        //让SD卡扫描工具重新扫描SD卡
        new Thread(sdFileThread).start();
    }




    /**
     *   导入选中的文档
     * */
    @OnClick(R.id.bt_ok)
    void bt_ok() {
        // Tab index equals the fragment index because the adapter serves mFragments in order, for
        // example tab 1 gives the "PPT" fragment.
        int selectedPosition = tabLayout_2.getCurrentTab();
        T.log("selectedPosition:" +selectedPosition);
        SelectDocumentFragment fragment = mFragments.get(selectedPosition);
        DocBean docBean = fragment.getCheckedData();
        if (docBean == null) {
            T.show("请选择文档");
        } else {
            Intent resultIntent = new Intent();
            // The chosen document reaches the caller through this singleton, not through the
            // result intent, which carries no extras.
            DocBeanTemp.getInstance().setDocBean(docBean);
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    }
    /**
     * Serves the prebuilt fragments and titles from the shared lists, so page count and tab labels
     * always match mFragments and mTitles.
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
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

    }
}
