/*
 * Hosts a three-tab resource browser. After the view is bound, init reads the saved stage id, tag
 * id and tag text from ShapUser. It builds three child fragments from those ids, pages them
 * through a ViewPager tied to the sliding tab strip, and records which page is selected. A choice
 * in the grade popup is pushed to all three children, while a search result goes only to the page
 * that is selected when it returns. Up and down scroll events from any child are forwarded to one
 * outer listener that the host may set.
 */
package com.hyphenate.homeland_education.fragment;

import android.app.Activity;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.MuLuShu;
import com.hyphenate.homeland_education.popupwindow.GradeSelectPop;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.ui.SearchActivity;
import com.hyphenate.homeland_education.util.T;

import java.util.ArrayList;

public class ZiYuanFragment extends Fragment {

    @Bind(R.id.tl_2)
    SlidingTabLayout tabLayout_2;
    @Bind(R.id.vp)
    ViewPager vp;
    @Bind(R.id.ll_grade_pop)
    LinearLayout ll_grade_pop;
    @Bind(R.id.tv_grade_text)
    TextView tv_grade_text;

    /**
     * Tab titles, indexed in step with mFragments, so both must hold three entries for
     * getPageTitle and getItem to agree.
     */
    private String[] mTitles;
    private MyPagerAdapter mAdapter;
    /**
     * List order fixes the page index: 0 is fragment01, 1 is fragment02 and 2 is fragment03, which
     * onActivityResult relies on when it routes a search key.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();

    ZiYuanFragment01 fragment01;
    ZiYuanFragment02 fragment02;
    ZiYuanFragment03 fragment03;
    @OnClick(R.id.ll_grade_pop)
    void ll_grade_pop(){
        // gradeSelectPop is created in init, which runs from onViewCreated, so it already exists
        // by the time a click can arrive.
        gradeSelectPop.showPopupWindow(ll_grade_pop);
    }

    @OnClick(R.id.iv_search)
    void iv_search(){
        // The chosen key comes back through onActivityResult, matched by REQ_SEARCH.
        startActivityForResult(new Intent(getActivity(),SearchActivity.class),REQ_SEARCH);
    }
    GradeSelectPop gradeSelectPop;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.ziyuan_fragment_4_0, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    /**
     * Empty until init loads the saved values.
     */
    String currentXueDuanId="";
    String currentTagId="";
    String currentTagText="";
    private void init() {
        currentXueDuanId=ShapUser.getString(ShapUser.KEY_USER_XUEDUAN);
        currentTagId=ShapUser.getString(ShapUser.KEY_USER_TAGID);
        currentTagText=ShapUser.getString(ShapUser.KEY_USER_TAGID_TEXT);
        // Falls back to a fixed label when no tag text has been saved.
        if(TextUtils.isEmpty(currentTagText))
            tv_grade_text.setText("标签");
        else
        tv_grade_text.setText(currentTagText);
        mTitles = new String[]{getResources().getString(R.string.kecheng),
                getResources().getString(R.string.weike),
                getResources().getString(R.string.wendang)};

        // Each child receives the saved stage and tag ids through its constructor.
        fragment01=new ZiYuanFragment01(currentXueDuanId,currentTagId);
        fragment02=new ZiYuanFragment02(currentXueDuanId,currentTagId);
        fragment03=new ZiYuanFragment03(currentXueDuanId,currentTagId);

        // init runs on every onViewCreated, while mFragments outlives the view. Without the clear,
        // a recreated view would leave six, then nine, entries.
        mFragments.clear();
        mFragments.add(fragment01);
        mFragments.add(fragment02);
        mFragments.add(fragment03);

        // The child manager keeps the pages owned by this fragment rather than by the activity.
        fragmentManager = getChildFragmentManager();
        mAdapter = new MyPagerAdapter(fragmentManager);
        vp.setAdapter(mAdapter);
        // With three pages, a limit of 2 keeps the other two pages retained while any one is
        // shown.
        vp.setOffscreenPageLimit(2);
        tabLayout_2.setViewPager(vp);

        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Starts at 0, which matches the first page shown, and decides which child gets
                // the next search key.
                currentPosition=position;
                T.log("onPageSelected:" + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Each child declares its own listener interface, so three matching adapters are needed.
        // Each one checks for null because the host may never call setOnListScrollListener.
        fragment01.setOnScrollListener(new ZiYuanFragment01.OnScrollListener() {
            @Override
            public void onUp() {
                if (listScrollListener != null) {
                    listScrollListener.onUp();
                }
            }

            @Override
            public void onDown() {
                if (listScrollListener != null) {
                    listScrollListener.onDown();
                }
            }
        });
        fragment02.setOnScrollListener(new ZiYuanFragment02.OnScrollListener() {
            @Override
            public void onUp() {
                if (listScrollListener != null) {
                    listScrollListener.onUp();
                }
            }

            @Override
            public void onDown() {
                if (listScrollListener != null) {
                    listScrollListener.onDown();
                }
            }
        });
        fragment03.setOnScrollListener(new ZiYuanFragment03.OnScrollListener() {
            @Override
            public void onUp() {
                if (listScrollListener != null) {
                    listScrollListener.onUp();
                }
            }

            @Override
            public void onDown() {
                if (listScrollListener != null) {
                    listScrollListener.onDown();
                }
            }
        });

        // On a choice, the label switches to the grade text. The stage and grade ids, converted to
        // strings, are passed with the action to all three children regardless of which page is
        // shown. OnInit is ignored.
        gradeSelectPop = new GradeSelectPop(getActivity(), new GradeSelectPop.OnChooseListener() {
            @Override
            public void OnChoose(MuLuShu xueDuan, MuLuShu grade, int action) {
                tv_grade_text.setText(grade.getText());
                fragment01.setXueDuanTag(String.valueOf(xueDuan.getId()),String.valueOf(grade.getId()),action);
                fragment02.setXueDuanTag(String.valueOf(xueDuan.getId()),String.valueOf(grade.getId()),action);
                fragment03.setXueDuanTag(String.valueOf(xueDuan.getId()),String.valueOf(grade.getId()),action);
            }

            @Override
            public void OnInit(MuLuShu xueDuan, MuLuShu grade) {
            }
        });
    }
    OnListScrollListener listScrollListener;
    public void setOnListScrollListener(OnListScrollListener listener) {
        this.listScrollListener = listener;
    }
    public interface OnListScrollListener{
        void onUp();
        void onDown();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful search result is handled; a cancelled search leaves every child
        // unchanged.
        if(requestCode==REQ_SEARCH&&resultCode==Activity.RESULT_OK){
            String key=data.getStringExtra("key");
            // For example, with the second tab selected (currentPosition 1), only fragment02 gets
            // the key, and the other two keep their previous search.
            if(currentPosition==0)
                fragment01.setSearchKey(key);
            if(currentPosition==1)
                fragment02.setSearchKey(key);
            if(currentPosition==2)
                fragment03.setSearchKey(key);
        }
    }

    private int currentPosition=0;
    FragmentManager fragmentManager;

    /**
     * getItem hands back the instances prebuilt in init rather than creating new ones, and the
     * count and titles come from the same index positions.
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


    /**
     * Request code that marks the search activity's result in onActivityResult.
     */
    public static final int REQ_SEARCH=0x02cb;

}
