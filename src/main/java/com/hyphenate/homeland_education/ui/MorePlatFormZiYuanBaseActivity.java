/*
 * Builds a tabbed subject pager whose pages come from the subclass's getFragment. initData reads
 * the extras, then asks MuLuShuConfig for the XueDuan list and picks the entry whose id matches
 * the user's current XueDuan id. Inside that callback it asks for the KeMu list of the chosen
 * entry. The second callback fills the shared title array and fragment list, and only then
 * attaches SubPagerAdapter, which reads both by position, wires the tab strip to the pager and
 * selects the tab for knowPointId.
 */
package com.hyphenate.homeland_education.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.flyco.tablayout.SlidingTabLayout;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.MuLuShu;
import com.hyphenate.homeland_education.config.MuLuShuConfig;
import com.hyphenate.homeland_education.manager.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多平台资源
 */

public abstract class MorePlatFormZiYuanBaseActivity extends BaseEHetuActivity {
    /**
     * Titles run parallel to mFragmentsSubject: index 0 is the 全部 tab and index i+1 is the i-th
     * KeMu entry.
     */
    private String[] mTitlesSubject;
    public ArrayList<Fragment> mFragmentsSubject = new ArrayList<>();
    @Bind(R.id.tl_subject)
    SlidingTabLayout tl_subject;
    @Bind(R.id.vp_subject)
    ViewPager vp_subject;
    SubPagerAdapter subjectAdapter;
     String XueDuanId;
    private List<MuLuShu> indexTreeList;
    MuLuShu currentIndexTree;
    /**
     * Supplies the page for a tab position; the 全部 tab at position 0 gets an empty id string, the
     * others the decimal id of their entry.
     */
    protected abstract Fragment getFragment(int position, String knowPointId);

    String TagId;
    //知识点id
    int knowPointId;
    String currentXueDuanId = "";
    /**
     * Tab selected once the pager is set up; it stays 0 when no entry id equals knowPointId.
     */
    int defaultPosition = 0;
    @Override
    protected void initData() {
        XueDuanId = getIntent().getStringExtra("XueDuanId");
        TagId = getIntent().getStringExtra("TagId");

        subjectAdapter = new SubPagerAdapter(getSupportFragmentManager());
        knowPointId=getIntent().getIntExtra("knowPointId",0);

        currentXueDuanId = UserManager.getInstance().getCurrentXueDuanId();

        MuLuShuConfig.getInstance().getXueDuanInfo(new MuLuShuConfig.OnDataListener() {
            @Override
            public void onSuccess(List<MuLuShu> indexTreeList) {
                MorePlatFormZiYuanBaseActivity.this.indexTreeList = indexTreeList;

                // Starts from the first entry, so that one is used when no id matches; if several
                // match, the loop leaves the last one.
                currentIndexTree = MorePlatFormZiYuanBaseActivity.this.indexTreeList.get(0);
                //获取当前学段，并找到相应位置的MuLuShu
                for (int i = 0; i < MorePlatFormZiYuanBaseActivity.this.indexTreeList.size(); i++) {
                    MuLuShu muLuShu = MorePlatFormZiYuanBaseActivity.this.indexTreeList.get(i);
                    if (currentXueDuanId.equals(String.valueOf(muLuShu.getId()))) {
                        currentIndexTree = MorePlatFormZiYuanBaseActivity.this.indexTreeList.get(i);
                    }
                }


                MuLuShuConfig.getInstance().getKeMuInfo(currentIndexTree.getId(), new MuLuShuConfig.OnDataListener() {
                    @Override
                    public void onSuccess(List<MuLuShu> indexTreeList) {
                        mTitlesSubject = new String[indexTreeList.size() + 1];
                        mTitlesSubject[0] = "全部";
                        mFragmentsSubject.add(getFragment(0, ""));
                        for (int i = 0; i < indexTreeList.size(); i++) {
                            mTitlesSubject[i + 1] = indexTreeList.get(i).getText();
                            mFragmentsSubject.add(getFragment(i + 1, indexTreeList.get(i).getId() + ""));
                            // Example: entries with ids 7, 9 and 12 and knowPointId 9 give four
                            // tabs, 全部 plus three, and defaultPosition 2.
                            if (knowPointId==indexTreeList.get(i).getId()){
                                defaultPosition=i+1;
                            }
                        }
                        // The adapter is attached only after both arrays are filled, since
                        // getCount and getPageTitle read them directly.
                        vp_subject.setAdapter(subjectAdapter);
                        // With n entries there are n+1 pages, so a limit of n keeps every page
                        // alive from any tab; 3 entries give 4 pages and limit 3.
                        vp_subject.setOffscreenPageLimit(indexTreeList.size());
                        tl_subject.setViewPager(vp_subject);
                        vp_subject.setCurrentItem(defaultPosition);
                    }

                    @Override
                    public void onFailure() {
                    }
                });
            }

            @Override
            public void onFailure() {
            }
        });

    }

    private class SubPagerAdapter extends FragmentPagerAdapter {

        public SubPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragmentsSubject.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitlesSubject[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentsSubject.get(position);
        }
    }
}
