/*
 * Builds a tabbed pager of subject pages together with a four-level cascading filter bar for
 * subject, textbook version, textbook name and chapter. On first visibility it loads the stage
 * list, picks a stage, loads that stage's subjects and creates one page per subject plus a leading
 * page, all supplied by the subclass through getFragment. Each filter label opens a lazily built
 * popup that requires the level above to be chosen. A choice clears the lower levels through
 * resetData and opens the next popup. refreshData hands the five current ids to page 0 and
 * refreshes it. clearAndSetFragment rebuilds the tabs after the stage id changes, but only once
 * the first build has finished.
 */
package com.hyphenate.homeland_education.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.MuLuShu;
import com.hyphenate.homeland_education.config.MuLuShuConfig;
import com.hyphenate.homeland_education.popupwindow.MuLuJiaoCaiBanBenPop;
import com.hyphenate.homeland_education.popupwindow.MuLuJiaoCaiMingChenPop;
import com.hyphenate.homeland_education.popupwindow.MuLuKeMuPop;
import com.hyphenate.homeland_education.popupwindow.MuLuZhangJiePop;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public abstract class ZiYuan5_0_5BaseSubjectFragment extends BaseLazyFragment {

    @Bind(R.id.tl_subject)
    SlidingTabLayout tl_subject;
    @Bind(R.id.vp_subject)
    NoScrollViewPager vp_subject;
    @Bind(R.id.ll_top_menu_bar)
    LinearLayout ll_top_menu_bar;
    @Bind(R.id.tv_kemu)
    TextView tv_kemu;
    @Bind(R.id.tv_jiaocaibanben)
    TextView tv_jiaocaibanben;
    @Bind(R.id.tv_jiaocaimingcheng)
    TextView tv_jiaocaimingcheng;
    @Bind(R.id.tv_zhangjie)
    TextView tv_zhangjie;

    /**
     * Pages backing SubPagerAdapter. Index 0 is always the page built with an empty id, and
     * refreshData relies on that.
     */
    public ArrayList<Fragment> mFragmentsSubject = new ArrayList<>();

    /**
     * Tab titles kept parallel to mFragmentsSubject, so both always have the subject count plus
     * one entries.
     */
    private String[] mTitlesSubject;
    SubPagerAdapter subjectAdapter;

    MuLuShu currentMuLuShu;
    private List<MuLuShu> xueDuanList;

    /**
     * An empty value makes onFirstUserVisible keep the first stage in the list.
     */
    String currentXueDuanId = "";

    String currentNianJiId = "";

    String currentKeMuId = "";
    MuLuKeMuPop muLuKeMuPop;

    String currentJiaoCaiBanBenId = "";
    MuLuJiaoCaiBanBenPop jiaoCaiBanBenPop;

    String currentJiaoCaiMingChengId = "";
    MuLuJiaoCaiMingChenPop jiaoCaiMingChenPop;

    String currentZhangId = "";

    String currentJieId = "";
    MuLuZhangJiePop zhangJiePop;

    /**
     * A value of -1 means nothing is chosen at that level. The value is handed to the popup so it
     * can show the earlier choice.
     */
    int kemuPosition = -1;
    int jiaocaiBanBenPosition = -1;
    int jiaocaiMingChengPosition = -1;

    /**
     * Set only after the first successful subject load. clearAndSetFragment depends on xueDuanList
     * and on the adapter already being attached, so it checks this flag first.
     */
    boolean isInited = false;

    @Override
    protected void initViewsAndEvents() {

    }

    @Override
    protected void onFirstUserVisible() {
        tv_kemu.setSelected(true);
        tv_jiaocaibanben.setSelected(true);
        tv_jiaocaimingcheng.setSelected(true);
        tv_zhangjie.setSelected(true);
        // The adapter is created before the asynchronous calls because both subject callbacks and
        // clearAndSetFragment use this single instance.
        subjectAdapter = new SubPagerAdapter(getChildFragmentManager());

        MuLuShuConfig.getInstance().getXueDuanInfo(new MuLuShuConfig.OnDataListener() {
            @Override
            public void onSuccess(List<MuLuShu> dataList) {
                xueDuanList = dataList;
                // At least one stage is expected here. The first one is the fallback when
                // currentXueDuanId is empty or matches no entry.
                currentMuLuShu = xueDuanList.get(0);

                // The loop never breaks, so the last matching entry wins. Ids are compared as
                // strings, so currentXueDuanId "3" matches getId() 3.
                for (int i = 0; i < xueDuanList.size(); i++) {
                    if (!TextUtils.isEmpty(currentXueDuanId) && currentXueDuanId.equals(String.valueOf(xueDuanList.get(i).getId()))) {
                        currentMuLuShu = xueDuanList.get(i);
                    }
                }

                // Subjects can only be requested after the stage is known, which is why this call
                // is nested inside the stage callback.
                MuLuShuConfig.getInstance().getKeMuInfo(currentMuLuShu.getId(), new MuLuShuConfig.OnDataListener() {
                    @Override
                    public void onSuccess(List<MuLuShu> muLuShuList) {
                        // With 3 subjects, the titles array has length 4. Slot 0 holds the fixed
                        // title, and subject i goes to slot i + 1.
                        mTitlesSubject = new String[muLuShuList.size() + 1];
                        mTitlesSubject[0] = "全部";

                        // The leading page gets position 0 and an empty id, unlike the subject
                        // pages, which get their subject id as a string.
                        mFragmentsSubject.add(getFragment(0, ""));

                        for (int i = 0; i < muLuShuList.size(); i++) {
                            mTitlesSubject[i + 1] = muLuShuList.get(i).getText();
                            mFragmentsSubject.add(getFragment(i + 1, String.valueOf(muLuShuList.get(i).getId())));
                        }
                        vp_subject.setAdapter(subjectAdapter);
                        tl_subject.setViewPager(vp_subject);
                        // The limit equals the subject count, so with 3 subjects all four pages
                        // stay alive while swiping.
                        vp_subject.setOffscreenPageLimit(muLuShuList.size());

                        isInited = true;
                    }

                    @Override
                    public void onFailure() {
                    }
                });
            }

            @Override
            public void onFailure() {
                T.show("获取学段信息失败");
            }
        });
    }

    public void clearAndSetFragment() {

        if (isInited == true) {
            // A new stage invalidates every filter level and every saved popup position, so
            // everything is cleared first.
            resetData(0, true);

            // There is no empty check here. If nothing matches, currentMuLuShu keeps the stage
            // used previously.
            for (int i = 0; i < xueDuanList.size(); i++) {
                if (currentXueDuanId.equals(String.valueOf(xueDuanList.get(i).getId()))) {
                    currentMuLuShu = xueDuanList.get(i);
                }
            }

            MuLuShuConfig.getInstance().getKeMuInfo(currentMuLuShu.getId(), new MuLuShuConfig.OnDataListener() {
                @Override
                public void onSuccess(List<MuLuShu> muLuShuList) {
                    // The list is emptied before it is refilled, so the pages are not appended to
                    // the previous stage's pages.
                    mFragmentsSubject.clear();
                    mTitlesSubject = new String[muLuShuList.size() + 1];
                    mTitlesSubject[0] = "全部";

                    mFragmentsSubject.add(getFragment(0, ""));

                    for (int i = 0; i < muLuShuList.size(); i++) {
                        mTitlesSubject[i + 1] = muLuShuList.get(i).getText();
                        mFragmentsSubject.add(getFragment(i + 1, String.valueOf(muLuShuList.get(i).getId())));
                    }
                    // getItemPosition returns POSITION_NONE, so this recreates every page instead
                    // of reusing the old ones. The tab layout is told separately so that its
                    // titles are redrawn.
                    subjectAdapter.notifyDataSetChanged();
                    tl_subject.notifyDataSetChanged();
                    vp_subject.setOffscreenPageLimit(muLuShuList.size());

                    isInited = true;
                }

                @Override
                public void onFailure() {
                }
            });
        }
    }

    @OnClick(R.id.ll_kemu)
    void ll_kemu() {
        // The popup and its listener are built once. The callbacks read the fragment's fields at
        // call time, so they always see the current state.
        if (muLuKeMuPop == null) {
            muLuKeMuPop = new MuLuKeMuPop(getActivity());
            muLuKeMuPop.setOnChooseListener(new MuLuKeMuPop.OnChooseListener() {
                @Override
                public void OnChoose(MuLuShu kemuInfo, int kemuPos) {
                    // The subject level is kept and everything below it is cleared before the new
                    // subject is stored.
                    resetData(1, false);
                    kemuPosition = kemuPos;
                    currentKeMuId = kemuInfo.getId() + "";
                    tv_kemu.setText(kemuInfo.getText());

                    // The flow cascades straight into the version popup. That popup's guard now
                    // passes because currentKeMuId was set just above.
                    ll_jiaocaibanben();
                }

                @Override
                public void startShaiXuan() {
                    resetData(1, false);
                    refreshData();
                }

                @Override
                public void onClearData() {
                    resetData(1, true);
                }
            });
        }
        // An empty currentXueDuanId means the stage whose subjects the tabs show.
        muLuKeMuPop.setXueduanId(TextUtils.isEmpty(currentXueDuanId) ? currentMuLuShu.getId() : Integer.parseInt(currentXueDuanId), kemuPosition);
        muLuKeMuPop.showPopupWindow(ll_top_menu_bar);
    }

    @OnClick(R.id.ll_jiaocaibanben)
    void ll_jiaocaibanben() {
        // Each popup needs the id of the level above it. Without a subject, only a message is
        // shown and no popup opens.
        if (TextUtils.isEmpty(currentKeMuId)) {
            T.show("请先选择科目");
        } else {
            if (jiaoCaiBanBenPop == null) {
                jiaoCaiBanBenPop = new MuLuJiaoCaiBanBenPop(getActivity());
                jiaoCaiBanBenPop.setOnChooseListener(new MuLuJiaoCaiBanBenPop.OnChooseListener() {
                    @Override
                    public void OnChoose(MuLuShu muLuShu, int pos) {
                        resetData(2, false);

                        jiaocaiBanBenPosition = pos;
                        currentJiaoCaiBanBenId = muLuShu.getId() + "";
                        tv_jiaocaibanben.setText(muLuShu.getText());

                        ll_jiaocai_mingcheng();
                    }

                    @Override
                    public void startShaiXuan() {
                        resetData(2, false);
                        refreshData();
                    }

                    @Override
                    public void onClearData() {
                        resetData(2, true);
                    }

                });
            }
            // The id string was built from getId() plus an empty string, so parseInt returns the
            // original integer.
            jiaoCaiBanBenPop.setKemuId(Integer.parseInt(currentKeMuId), jiaocaiBanBenPosition);
            jiaoCaiBanBenPop.showPopupWindow(ll_top_menu_bar);
        }
    }

    @OnClick(R.id.ll_jiaocai_mingcheng)
    void ll_jiaocai_mingcheng() {
        // Same guard one level down: a textbook version must be chosen before a textbook name.
        if (TextUtils.isEmpty(currentJiaoCaiBanBenId)) {
            T.show("请先选择教材版本");
        } else {
            if (jiaoCaiMingChenPop == null) {
                jiaoCaiMingChenPop = new MuLuJiaoCaiMingChenPop(getActivity());
                jiaoCaiMingChenPop.setOnChooseListener(new MuLuJiaoCaiMingChenPop.OnChooseListener() {
                    @Override
                    public void OnChoose(MuLuShu muLuShu, int pos) {
                        resetData(3, false);

                        jiaocaiMingChengPosition = pos;
                        currentJiaoCaiMingChengId = muLuShu.getId() + "";
                        tv_jiaocaimingcheng.setText(muLuShu.getText());

                        // Choosing a textbook name moves straight on to the chapter popup.
                        ll_zhangjie();
                    }

                    @Override
                    public void startShaiXuan() {
                        resetData(3, false);
                        refreshData();
                    }

                    @Override
                    public void onClearData() {
                        resetData(3, true);
                    }

                });
            }
            // The saved position lets the popup mark the textbook name chosen earlier, with -1
            // meaning none.
            jiaoCaiMingChenPop.setJiaocaiBanBenId(Integer.parseInt(currentJiaoCaiBanBenId), jiaocaiMingChengPosition);
            jiaoCaiMingChenPop.showPopupWindow(ll_top_menu_bar);
        }
    }

    @OnClick(R.id.ll_zhangjie)
    void ll_zhangjie() {
        // The chapter popup opens only after a textbook name is chosen.
        if (TextUtils.isEmpty(currentJiaoCaiMingChengId)) {
            T.show("请选择教材名称");
        } else {
            if (zhangJiePop == null) {
                zhangJiePop = new MuLuZhangJiePop(getActivity());
                zhangJiePop.setOnChooseListener(new MuLuZhangJiePop.OnChooseListener() {

                    @Override
                    public void startShaiXuan(MuLuShu muLuZhang, MuLuShu muLuJie) {
                        // The chapter fields are cleared first, then refilled from the two
                        // arguments. Either argument may be null.
                        resetData(4, true);

                        // The label shows the section text if a section was given, otherwise the
                        // chapter text, and otherwise it is empty. For example, chapter A with no
                        // section stores A's id, leaves the section id empty and shows A's text.
                        if (muLuZhang == null) {
                            currentZhangId = "";
                            if (muLuJie == null) {
                                currentJieId = "";
                                tv_zhangjie.setText("");
                            } else {
                                currentJieId = muLuJie.getId() + "";
                                tv_zhangjie.setText(muLuJie.getText());
                            }
                        } else {
                            currentZhangId = muLuZhang.getId() + "";

                            if (muLuJie == null) {
                                currentJieId = "";
                                tv_zhangjie.setText(muLuZhang.getText());
                            } else {
                                currentJieId = muLuJie.getId() + "";
                                tv_zhangjie.setText(muLuJie.getText());
                            }
                        }
                        // This is the last level, so it refreshes immediately instead of cascading
                        // to another popup.
                        refreshData();
                    }

                    @Override
                    public void onClearData() {
                        resetData(4, true);
                    }
                });
            }
            // Unlike the other popups, this one receives no saved position.
            zhangJiePop.setJiaocaiMingChengId(Integer.parseInt(currentJiaoCaiMingChengId));
            zhangJiePop.showPopupWindow(ll_top_menu_bar);
        }
    }

    /*
    type: 0 everything, 1 subject, 2 textbook version, 3 textbook name, 4 chapter.
    Levels below the given one are always cleared; isClicked also clears the given level itself.
     */

    public void resetData(int type, boolean isClicked) {
        // Type 0 clears ids, labels and the three saved popup positions.
        if (type == 0) {
            // Only type 0 and the clicked variants of types 1 to 3 reset these positions.
            kemuPosition = -1;
            jiaocaiBanBenPosition = -1;
            jiaocaiMingChengPosition = -1;
            tv_kemu.setText("科目");
            currentKeMuId = "";
            tv_jiaocaibanben.setText("版本");
            currentJiaoCaiBanBenId = "";
            tv_jiaocaimingcheng.setText("教材");
            currentJiaoCaiMingChengId = "";
            tv_zhangjie.setText("章节");
            currentZhangId = "";
            currentJieId = "";
        }

        // Example: type 1 without isClicked keeps kemuPosition, currentKeMuId and the subject
        // label, and resets the version, name and chapter fields.
        if (type == 1) {
            if (isClicked) {
                kemuPosition = -1;
                currentKeMuId = "";
                tv_kemu.setText("科目");
                jiaocaiBanBenPosition = -1;
                currentJiaoCaiBanBenId = "";
                tv_jiaocaibanben.setText("版本");
                jiaocaiMingChengPosition = -1;
                currentJiaoCaiMingChengId = "";
                tv_jiaocaimingcheng.setText("教材");
                currentZhangId = "";
                currentJieId = "";
                tv_zhangjie.setText("章节");
            } else {
                jiaocaiBanBenPosition = -1;
                currentJiaoCaiBanBenId = "";
                tv_jiaocaibanben.setText("版本");
                jiaocaiMingChengPosition = -1;
                currentJiaoCaiMingChengId = "";
                tv_jiaocaimingcheng.setText("教材");
                currentZhangId = "";
                currentJieId = "";
                tv_zhangjie.setText("章节");
            }
        }

        if (type == 2) {
            if (isClicked) {
                jiaocaiBanBenPosition = -1;
                currentJiaoCaiBanBenId = "";
                tv_jiaocaibanben.setText("版本");
                jiaocaiMingChengPosition = -1;
                currentJiaoCaiMingChengId = "";
                tv_jiaocaimingcheng.setText("教材");
                currentZhangId = "";
                currentJieId = "";
                tv_zhangjie.setText("章节");
            } else {
                jiaocaiMingChengPosition = -1;
                currentJiaoCaiMingChengId = "";
                tv_jiaocaimingcheng.setText("教材");
                currentZhangId = "";
                currentJieId = "";
                tv_zhangjie.setText("章节");
            }
        }

        if (type == 3) {
            if (isClicked) {
                jiaocaiMingChengPosition = -1;
                currentJiaoCaiMingChengId = "";
                tv_jiaocaimingcheng.setText("教材");
                currentZhangId = "";
                currentJieId = "";
                tv_zhangjie.setText("章节");
            } else {
                currentZhangId = "";
                currentJieId = "";
                tv_zhangjie.setText("章节");
            }
        }

        // Type 4 without isClicked changes nothing.
        if (type == 4) {
            if (isClicked) {
                currentZhangId = "";
                currentJieId = "";
                tv_zhangjie.setText("章节");
            }
        }
    }

    /**
     * Called with the tab index and a subject id string. Index 0 receives an empty id. The result
     * for index 0 must be a ZiYuan5_0_5WeikeWenDangFragment, because refreshData casts it.
     */
    protected abstract Fragment getFragment(int i, String id);

    public void refreshData() {

        // Before the first subject load the list is empty, so a filter applied that early does
        // nothing.
        if (mFragmentsSubject != null && mFragmentsSubject.size() > 0) {
            ZiYuan5_0_5WeikeWenDangFragment fragment = (ZiYuan5_0_5WeikeWenDangFragment) mFragmentsSubject.get(0);
            // Levels that are not chosen are passed as empty strings.
            fragment.setParams(currentKeMuId, currentJiaoCaiBanBenId, currentJiaoCaiMingChengId, currentZhangId, currentJieId);
            fragment.autoRefresh();
        }
    }

    public void setCanScrollVp(boolean boo) {
        // The flag is handed straight to the pager.
        vp_subject.setNoScroll(boo);
    }

    /**
     * The adapter reads the outer list and the titles array on every call, so replacing their
     * contents and notifying is enough to change the tabs.
     */
    private class SubPagerAdapter extends FragmentStatePagerAdapter {

        public SubPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragmentsSubject.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The position must be below the titles array length, which matches getCount while
            // both are built together.
            return mTitlesSubject[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentsSubject.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as gone makes notifyDataSetChanged drop and re-fetch all pages
            // from mFragmentsSubject.
            return POSITION_NONE;
        }
    }
}
