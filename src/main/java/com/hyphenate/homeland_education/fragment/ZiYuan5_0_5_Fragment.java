/*
 * Hosts the resource screen: a segmented tab bar over a pager of four list pages, plus a search
 * button, a filter toggle and a grade/tag picker. onCreateView binds the views, then initData
 * seeds the current grade and tag from the stored user data, builds the pages with those values
 * and links tabs and pager in both directions. The picker later pushes new grade and subject ids
 * into all four pages, while the filter toggle only reaches the third and fourth. currentXueDuanId
 * is shared by the picker callback and the search button, which passes it on while the first tab
 * is active.
 */
package com.hyphenate.homeland_education.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.MuLuShu;
import com.hyphenate.homeland_education.bean.TeacherAuth;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.popupwindow.GradeSelectPop;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.ui.SearchActivity;
import com.hyphenate.homeland_education.ui.SearchTeacherActivity;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 资源页：名师、课程、微课、文档 四个子页面
 */
public class ZiYuan5_0_5_Fragment extends Fragment {

    @Bind(R.id.tl_5)
    SegmentTabLayout tl_5;
    @Bind(R.id.no_scroll_viewpage)
    NoScrollViewPager no_scroll_viewpage;
    @Bind(R.id.ll_search)
    LinearLayout ll_search;
    @Bind(R.id.ll_shaixuan)
    LinearLayout ll_shaixuan;
    @Bind(R.id.tv_grade_text)
    TextView tv_grade_text;
    @Bind(R.id.ll_grade_pop)
    LinearLayout ll_grade_pop;
    @Bind(R.id.iv_filter_pop)
    ImageView iv_filter_pop;

    /**
     * The grade id handed to the teacher search is whatever initData or the last picker choice
     * left in currentXueDuanId, which can be an empty string.
     */
    @OnClick({R.id.ll_search})
    void ll_search() {
        if (tl_5.getCurrentTab() == 0) {
            //当前在老师列表的fragment
            Intent intent = new Intent(getActivity(), SearchTeacherActivity.class);
            intent.putExtra("currentXueDuanId", currentXueDuanId);
            startActivity(intent);
        } else {
            //非老师列表：课程、微课、文档
            startActivity(new Intent(getActivity(), SearchActivity.class));
        }

    }

    /**
     * Flips one shared flag and applies it to the third and fourth pages only, the tabs on which
     * this button is shown. For example, the first click makes both filter panels visible, sets
     * the flag and shows the second icon, and the next click hides them and restores the first
     * icon.
     */
    @OnClick({R.id.ll_shaixuan})
    void ll_shaixuan() {
        if (isShaiXuanVisible) {
            fragment03.setShaiXuanVisible(false);
            fragment04.setShaiXuanVisible(false);
            isShaiXuanVisible = false;
            iv_filter_pop.setImageResource(R.drawable.icon_filter_pop);
        } else {
            fragment03.setShaiXuanVisible(true);
            fragment04.setShaiXuanVisible(true);
            isShaiXuanVisible = true;
            iv_filter_pop.setImageResource(R.drawable.icon_filter_pop01);
        }
    }

    @OnClick({R.id.ll_grade_pop})
    void ll_grade_pop() {
        // The popup is anchored to the grade button and is only created in initData, so this click
        // relies on initData having run.
        gradeSelectPop.showPopupWindow(ll_grade_pop);
    }

    /**
     * Pages in tab order. The adapter reads this list live, so its size sets the page count.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private String[] mTitles_5;
    ZiYuan5_0_5KeChengFragment fragment01;
    ZiYuan5_0_5KeChengFragment fragment02;
    ZiYuan5_0_5KeChengFragment fragment03;
    ZiYuan5_0_5KeChengFragment fragment04;
    GradeSelectPop gradeSelectPop;//选择学段
    List<TeacherAuth> teacherAuthList;//老师的从业资格证列表
    /**
     * Tracks whether the filter panels on pages three and four are shown; it starts hidden.
     */
    boolean isShaiXuanVisible = false;
    //当前选择的标签编号
    String currentTagId = "";
    /**
     * Display text of the stored tag, used as the button label for non-teacher users.
     */
    String currentTagText = "";
    //当前选中的学段
    String currentXueDuanId = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ziyuan_5_0_5_fragment, container, false);
        ButterKnife.bind(this, view);//绑定控件
        // initData works on the bound views, so it must follow ButterKnife.bind.
        initData();
        return view;
    }

    private void initData() {

        //0 老师
        if (UserManager.userType.equals("0")) {
            // For teachers the grade comes from the first stored certification entry. An empty
            // stored string or an empty list leaves the placeholder label and an empty grade id.
            String authInfo = ShapUser.getString(ShapUser.KEY_TEACHER_AUTH_INFO);
            BaseBean authInfoBaseBean = J.getEntity(authInfo, BaseBean.class);
            T.log("authInfo:" + authInfo);
            if (TextUtils.isEmpty(authInfo)) {
                tv_grade_text.setText("学段");
                currentXueDuanId = "";
            } else {
                teacherAuthList = J.getListEntity(authInfoBaseBean.getData(), TeacherAuth.class);
                T.log("teacherAuthList size:" + teacherAuthList.size());
                if (teacherAuthList.size() > 0) {
                    currentXueDuanId = teacherAuthList.get(0).getT1();
                    tv_grade_text.setText(teacherAuthList.get(0).getT1Text());
                } else {
                    tv_grade_text.setText("学段");
                    currentXueDuanId = "";
                }
            }
        } else {
            // Other users get the grade, tag id and tag label straight from the stored
            // preferences. An empty label falls back to the tag placeholder text.
            currentXueDuanId = ShapUser.getString(ShapUser.KEY_USER_XUEDUAN);
            currentTagId = ShapUser.getString(ShapUser.KEY_USER_TAGID);
            currentTagText = ShapUser.getString(ShapUser.KEY_USER_TAGID_TEXT);
            if (TextUtils.isEmpty(currentTagText)) {
                tv_grade_text.setText("标签");
            } else {
                tv_grade_text.setText(currentTagText);
            }
        }

        // Titles follow the page order used below, so tab index i and page index i refer to the
        // same list.
        mTitles_5 = new String[]{
                getResources().getString(R.string.mingshi), getResources().getString(R.string.kecheng),
                getResources().getString(R.string.weike), getResources().getString(R.string.wendang)
        };

        // Each page gets its own type code plus the grade and tag known at this point. Later
        // picker choices reach the pages through setXueDuanTag.
        fragment01 = new ZiYuan5_0_5KeChengFragment(9, currentXueDuanId, currentTagId);
        fragment02 = new ZiYuan5_0_5KeChengFragment(8, currentXueDuanId, currentTagId);
        fragment03 = new ZiYuan5_0_5KeChengFragment(1, currentXueDuanId, currentTagId);
        fragment04 = new ZiYuan5_0_5KeChengFragment(0, currentXueDuanId, currentTagId);
        // Clearing first keeps the list at exactly four entries if the view is recreated and
        // initData runs again on the same fragment.
        mFragments.clear();
        mFragments.add(fragment01);
        mFragments.add(fragment02);
        mFragments.add(fragment03);
        mFragments.add(fragment04);
        tl_5.setTabData(mTitles_5);
        no_scroll_viewpage.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        tl_5.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                no_scroll_viewpage.setCurrentItem(position);
                // Tabs 0 and 1 hide the filter button with INVISIBLE, which keeps its space in the
                // row; tabs 2 and 3 show it. Search stays visible on every tab.
                if (position == 0) {
                    ll_shaixuan.setVisibility(View.INVISIBLE);
                    ll_search.setVisibility(View.VISIBLE);
                } else if (position == 1) {
                    ll_shaixuan.setVisibility(View.INVISIBLE);
                    ll_search.setVisibility(View.VISIBLE);
                } else {
                    ll_shaixuan.setVisibility(View.VISIBLE);
                    ll_search.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Keeps the tab bar in step whenever the pager changes page, the reverse direction of the
        // tab listener above.
        no_scroll_viewpage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tl_5.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A limit of 4 covers the three neighbours any page can have among four, so no page is
        // torn down while switching tabs.
        no_scroll_viewpage.setOffscreenPageLimit(4);
        // OnChoose and OnInit label the button the same way, but only OnChoose stores the grade id
        // and pushes the new filter into the pages.
        gradeSelectPop = new GradeSelectPop(getActivity(), new GradeSelectPop.OnChooseListener() {
            // With both levels the label takes the first character of each, so grade text AB and
            // subject text CD give AC. With one level its full text is shown, and with neither the
            // label is cleared.
            @Override
            public void OnChoose(MuLuShu grade, MuLuShu subGrade, int type) {
                //更新标题显示
                if (subGrade == null) {
                    if (grade == null) {
                        tv_grade_text.setText("");
                    } else {
                        tv_grade_text.setText(grade.getText());
                    }
                } else {
                    if (grade == null) {
                        tv_grade_text.setText(subGrade.getText());
                    } else {
                        //两级各取首字
                        tv_grade_text.setText(grade.getText().substring(0, 1) + subGrade.getText().substring(0, 1));
                    }
                }
                // A missing grade becomes an empty id, and the subject id follows the same rule,
                // so every page receives strings. The picker's type value is passed through
                // unchanged.
                String gradeId = grade == null ? "" : String.valueOf(grade.getId());
                currentXueDuanId = gradeId;
                fragment01.setXueDuanTag(gradeId, subGrade == null ? "" : String.valueOf(subGrade.getId()), type);
                fragment02.setXueDuanTag(gradeId, subGrade == null ? "" : String.valueOf(subGrade.getId()), type);
                fragment03.setXueDuanTag(gradeId, subGrade == null ? "" : String.valueOf(subGrade.getId()), type);
                fragment04.setXueDuanTag(gradeId, subGrade == null ? "" : String.valueOf(subGrade.getId()), type);
            }

            // Applies the same label rules as OnChoose but leaves currentXueDuanId and the pages
            // as they were.
            @Override
            public void OnInit(MuLuShu grade, MuLuShu subGrade) {
                //更新标题显示
                if (subGrade == null) {
                    if (grade == null) {
                        tv_grade_text.setText("");
                    } else {
                        tv_grade_text.setText(grade.getText());
                    }
                } else {
                    if (grade == null) {
                        tv_grade_text.setText(subGrade.getText());
                    } else {
                        //两级各取首字
                        tv_grade_text.setText(grade.getText().substring(0, 1) + subGrade.getText().substring(0, 1));
                    }
                }
            }
        });
    }

    /**
     * Serves the prebuilt fragments from mFragments. With FragmentPagerAdapter, getItem is only
     * consulted the first time a position is created; after that the child fragment manager
     * returns the fragment it already holds.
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
            // Titles and fragments share indices, so both must keep four matching entries.
            return mTitles_5[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

}
