/*
 * Drives a search screen with three result pages. A query typed and submitted from the keyboard or
 * the search button, or picked from the history tags, is pushed to all three page fragments and
 * added to the stored history. A quick list of subjects jumps straight to one page filtered by
 * subject. initData wires every listener, builds the pager and fills both adapters, so it needs
 * the views already bound. The fragment fields are shared between the submit paths and
 * MyPagerAdapter, which replaces them with the instances the pager actually shows.
 */
package com.hyphenate.homeland_education.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.flyco.tablayout.SlidingTabLayout;
import com.hhl.library.FlowTagLayout;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.SearchHistroyAdapter;
import com.hyphenate.homeland_education.adapter.SearchQuickAdapter;
import com.hyphenate.homeland_education.bean.MuLuShu;
import com.hyphenate.homeland_education.config.MuLuShuConfig;
import com.hyphenate.homeland_education.config.SearchHistroyConfig;
import com.hyphenate.homeland_education.fragment.SearchFragment01;
import com.hyphenate.homeland_education.fragment.SearchFragment02;
import com.hyphenate.homeland_education.fragment.SearchFragment03;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.shap.ShapUser;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseEHetuActivity {


    @Bind(R.id.et_search)
    EditText et_search;
    @Bind(R.id.bt_search)
    Button bt_search;

    @OnClick(R.id.bt_search)
    void bt_search() {
        // Empty text is ignored. Any non-empty text, spaces included, goes to all three fragments,
        // not just the selected one, and is then added to the history.
        String tag=this.et_search.getText().toString();
        if(tag.length()>0){
            fragment01.setSearchKey(tag);
            fragment02.setSearchKey(tag);
            fragment03.setSearchKey(tag);
            SearchHistroyConfig.getInstance().putHistroy(tag);
            // The history panel is hidden after a search; clearing the text box shows it again
            // through the text watcher.
            ll_histroy_record.setVisibility(View.GONE);
        }

    }




    @Bind(R.id.tl_2)
    SlidingTabLayout tabLayout_2;
    @Bind(R.id.vp)
    ViewPager vp;
    private MyPagerAdapter mAdapter;
    private String[] mTitles;
    /**
     * Page order is fixed: index 0, 1 and 2 hold fragment01, fragment02 and fragment03, matching
     * mTitles and the page numbers used by the quick-list callbacks.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * Read by the submit and subject paths; MyPagerAdapter.instantiateItem overwrites them with
     * the instances the pager attaches.
     */
    SearchFragment01 fragment01;
    SearchFragment02 fragment02;
    SearchFragment03 fragment03;


    @Bind(R.id.flow_tag_layout)
    FlowTagLayout flow_tag_layout;
    SearchHistroyAdapter searchHistroyAdapter;

    @Bind(R.id.ll_histroy_record)
    LinearLayout ll_histroy_record;



    @Bind(R.id.listview_quick)
    ListView listview_quick;

    SearchQuickAdapter searchQuickAdapter;
    /**
     * Compared as text against each level's numeric id, so an id of 3 matches only the string "3".
     */
    String currentXueDuanId="";
    /**
     * Level whose subjects fill the quick list; it defaults to the first level returned.
     */
    MuLuShu currentIndexTree;
    private List<MuLuShu> indexTreeList;

    @OnClick(R.id.iv_delete_histroy)
    void iv_delete_histroy(){
        // Only the positive button changes anything; cancelling or dismissing the dialog leaves
        // the stored history untouched.
        new MaterialDialog.Builder(this)
                .title(R.string.tishi)
                .titleColor(Color.BLACK)
                .content("确认要删除全部历史记录吗?")
                .contentColor(Color.BLACK)
                .positiveText("确认")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {

                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Overwrites the stored history entry and hides the container without
                        // reloading it, so the tag adapter keeps its old data until the text
                        // watcher next rereads the history.
                        ShapUser.putString(ShapUser.KEY_SEARCH_HISTROY_DATA,"");
                        ll_histroy_container.setVisibility(View.GONE);
                    }
                })
                .show();

    }

    @Override
    protected void initData() {

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The listener returns true for every action, so other editor actions are consumed
                // too. Only the search action runs the same steps as bt_search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String tag=et_search.getText().toString();
                    if(tag.length()>0){
                        fragment01.setSearchKey(tag);
                        fragment02.setSearchKey(tag);
                        fragment03.setSearchKey(tag);
                        SearchHistroyConfig.getInstance().putHistroy(tag);
                        ll_histroy_record.setVisibility(View.GONE);
                    }

                }
                return true;
            }
        });


        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Runs after each edit. When the box becomes empty, the history is reread from
                // SearchHistroyConfig so tags added by earlier searches appear, and an empty list
                // hides the container instead of showing an empty tag area.
                if(et_search.getText().toString().length()==0){
                    ll_histroy_record.setVisibility(View.VISIBLE);
                    List<String>list=  SearchHistroyConfig.getInstance().getHistroy();
                    if(list.size()==0){
                        ll_histroy_container.setVisibility(View.GONE);
                    }else {
                        ll_histroy_container.setVisibility(View.VISIBLE);
                        searchHistroyAdapter.setData(list);
                    }

                }else {
                    ll_histroy_record.setVisibility(View.GONE);
                }

            }
        });

        // Titles are in the same order as mFragments, because getPageTitle indexes this array by
        // page position.
        mTitles = new String[]{
                getResources().getString(R.string.kecheng),
                getResources().getString(R.string.weike),
                getResources().getString(R.string.wendang)

        };


        fragment01 = new SearchFragment01();
        fragment02 = new SearchFragment02();
        fragment03 = new SearchFragment03();

        mFragments.add(fragment01);
        mFragments.add(fragment02);
        mFragments.add(fragment03);


        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(mAdapter);
        // With three pages, a limit of 2 keeps every page in the retained range from any selected
        // page. For example, from page 0 both pages 1 and 2 are kept.
        vp.setOffscreenPageLimit(2);
        // The pager must have its adapter before the tab layout is attached to it.
        tabLayout_2.setViewPager(vp);


        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }



        });

        searchHistroyAdapter=new SearchHistroyAdapter(this);
        flow_tag_layout.setAdapter(searchHistroyAdapter);
        // Single-check mode lets at most one history tag be checked at a time.
        flow_tag_layout.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
        searchHistroyAdapter.setOnClickListener(new SearchHistroyAdapter.OnClickListener() {
            @Override
            public void onCLick(String name, int position) {
                // setText fires the text watcher, which hides the history panel because the text
                // is now non-empty. The cursor then moves to the end before bt_search submits the
                // tag.
                et_search.setText(name);
                et_search.setSelection(name.length());
                bt_search();

            }


        });

        // Initial history fill, following the same rule as the text watcher: an empty list hides
        // the container.
        List<String>list=  SearchHistroyConfig.getInstance().getHistroy();
        if(list.size()==0){
            ll_histroy_container.setVisibility(View.GONE);
        }else {
            ll_histroy_container.setVisibility(View.VISIBLE);
            searchHistroyAdapter.setData(list);
        }


        searchQuickAdapter=new SearchQuickAdapter(this);
        listview_quick.setAdapter(searchQuickAdapter);
        currentXueDuanId= UserManager.getInstance().getCurrentXueDuanId();
        // Two chained asynchronous requests: first the levels, then the subjects of the chosen
        // level. If either fails, the quick list is left as it was.
        MuLuShuConfig.getInstance().getXueDuanInfo(new MuLuShuConfig.OnDataListener() {
            @Override
            public void onSuccess(List<MuLuShu> list) {
                indexTreeList=list;
                // Starts from the first level; the loop then replaces it with the last level whose
                // id text equals currentXueDuanId. For example, ids 1, 2, 3 with current "2" pick
                // the second level.
                currentIndexTree=indexTreeList.get(0);
                //获取当前学段配置
                for(int index=0;index<indexTreeList.size();index++){
                    if(currentXueDuanId.equals(String.valueOf(indexTreeList.get(index).getId()))){
                        currentIndexTree=indexTreeList.get(index);
                    }

                }
                //获取该学段的科目
                MuLuShuConfig.getInstance().getKeMuInfo(currentIndexTree.getId(), new MuLuShuConfig.OnDataListener() {
                    @Override
                    public void onSuccess(List<MuLuShu> list) {
                        searchQuickAdapter.setData(list);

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

        // Each callback switches the pager to its page and hands the subject id, as text, to that
        // page's fragment. For example, weike(5) selects page 1 and calls
        // fragment02.setSubject("5").
        searchQuickAdapter.setOnClickListener(new SearchQuickAdapter.OnClickListener() {
            @Override
            public void kecheng(int subjectId) {
                vp.setCurrentItem(0);
                fragment01.setSubject(String.valueOf(subjectId));
                ll_histroy_record.setVisibility(View.GONE);
            }

            @Override
            public void weike(int subjectId) {
                vp.setCurrentItem(1);
                fragment02.setSubject(String.valueOf(subjectId));
                ll_histroy_record.setVisibility(View.GONE);
            }

            @Override
            public void wendang(int subjectId) {
                vp.setCurrentItem(2);
                fragment03.setSubject(String.valueOf(subjectId));
                ll_histroy_record.setVisibility(View.GONE);
            }
        });


    }



    @Bind(R.id.ll_histroy_container)
    LinearLayout ll_histroy_container;

    @Bind(R.id.flow_tag_hot)
    FlowTagLayout flow_tag_hot;

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.search_ziyuan_activity;
    }

    @Override
    protected String setTitleText() {
        return null;
    }


    /**
     * Serves pages from mFragments and titles from mTitles, so both arrays must hold the same
     * number of entries.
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

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentPagerAdapter may reuse a fragment already held by the fragment manager, for
            // instance after the activity is recreated, instead of the one from getItem. Storing
            // it back keeps mFragments and the fragment fields pointing at the instances on
            // screen.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            mFragments.set(position, fragment);
            if (position == 0) {
                fragment01 = (SearchFragment01) fragment;
            } else if (position == 1) {
                fragment02 = (SearchFragment02) fragment;
            } else if (position == 2) {
                fragment03 = (SearchFragment03) fragment;
            }
            return fragment;
        }

    }

}
