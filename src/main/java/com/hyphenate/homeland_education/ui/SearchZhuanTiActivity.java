/*
 * Runs a topic search screen with a text box, a search button, a three-tab pager of result pages
 * and a tag list of past searches. initData wires the editor and text listeners, builds or reuses
 * the three SearchSpecialBaseFragment pages, attaches them to the pager and tab strip, and fills
 * the history tags. A search can come from the button, the keyboard's search action or a tapped
 * history tag. Each one sends the same keyword to all three pages, saves it through
 * SearchZhuantiHistroyConfig and hides the history panel. Emptying the text box shows the panel
 * again when history exists.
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
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.flyco.tablayout.SlidingTabLayout;
import com.hhl.library.FlowTagLayout;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.SearchHistroyAdapter;
import com.hyphenate.homeland_education.config.SearchZhuantiHistroyConfig;
import com.hyphenate.homeland_education.fragment.SearchSpecialBaseFragment;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.ui.lv3.WenDangMainLv3;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索专题的界面
 */
public class SearchZhuanTiActivity extends BaseEHetuActivity {


    @Bind(R.id.et_search)
    EditText et_search;
    @Bind(R.id.bt_search)
    Button bt_search;
    @Bind(R.id.tl_2)
    SlidingTabLayout tabLayout_2;
    @Bind(R.id.vp)
    ViewPager vp;


    /**
     * Filled in initData; entry i labels page i of mFragments.
     */
    private String[] mTitles;
    /**
     * The three result pages, set in initData before any listener that reads them is attached.
     */
    SearchSpecialBaseFragment fragment01;
    SearchSpecialBaseFragment fragment02;
    SearchSpecialBaseFragment fragment03;
    @Bind(R.id.flow_tag_layout)
    FlowTagLayout flow_tag_layout;
    @Bind(R.id.ll_histroy_record)
    LinearLayout ll_histroy_record;

    /**
     * Feeds the history tags in flow_tag_layout; refilled with setData each time the panel is
     * shown.
     */
    SearchHistroyAdapter searchHistroyAdapter;




    /**
     * 点击搜索按钮 开始搜索
     */
    @OnClick(R.id.bt_search)
    void bt_search(){
        // An empty box does nothing: no page is queried and no history entry is written.
        String searchCoursekey = et_search.getText().toString();  //获取用户想要搜索的关键字
        // Only length is checked, so text made only of spaces, e.g. "  " with length 2, is
        // searched and saved as typed.
        if(searchCoursekey.length()>0){
            //开始搜索
            fragment01.setSearchKey(searchCoursekey);
            fragment02.setSearchKey(searchCoursekey);
            fragment03.setSearchKey(searchCoursekey);
            //保存历史记录
            SearchZhuantiHistroyConfig.getInstance().putHistroy(searchCoursekey);
            //隐藏历史记录
            ll_histroy_record.setVisibility(View.GONE);
        }
    }



    /**
     * 删除历史记录
     */
    @OnClick(R.id.iv_delete_histroy)
    void iv_delete_histroy(){
        //是否要删除历史记录
        new MaterialDialog.Builder(this)
                .title(R.string.tishi)
                .titleColor(Color.BLACK)
                .content("确认要删除全部历史记录吗?")
                .contentColor(Color.BLACK)
                .positiveText("确认")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    // Runs only for the confirm button; cancel just closes the dialog. The panel
                    // is hidden at once, and the adapter keeps its old tags until it is shown
                    // again and setData runs.
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        //清除本地记录
                        ShapUser.putString(ShapUser.KEY_SEARCH_HISTROY_DATA,"");
                        //隐藏历史记录
                        ll_histroy_record.setVisibility(View.GONE);
                    }
                })
                .show();
    }


    @Override
    protected int getContentView(Bundle savedInstanceState) {
        // This layout must hold every id bound for this class, including iv_delete_histroy.
        return R.layout.search_activity;
    }

    @Override
    protected void initData() {
        //设置输入框监听
        //监听软键盘搜索
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Repeats bt_search's steps for the keyboard's search key, with the same empty-box
                // rule.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchCoursekey = et_search.getText().toString();  //获取用户想要搜索的关键字
                    if(searchCoursekey.length()>0){
                        //开始搜索
                        fragment01.setSearchKey(searchCoursekey);
                        fragment02.setSearchKey(searchCoursekey);
                        fragment03.setSearchKey(searchCoursekey);
                        //保存历史记录
                        SearchZhuantiHistroyConfig.getInstance().putHistroy(searchCoursekey);
                        //隐藏历史记录
                        ll_histroy_record.setVisibility(View.GONE);
                    }
                }
                // True is returned for every action id, so each action counts as handled, search
                // or not.
                return true;
            }
        });
        //监听输入框里面是否有字符
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs after every edit but acts only once the box is empty, e.g. after deleting the
            // last character; it then reloads history, so a keyword saved by an earlier search
            // appears.
            @Override
            public void afterTextChanged(Editable s) {
                //当输入框里面没有数据的时候 判断是否有历史记录
                if(et_search.getText().toString().length() == 0){
                    //弹出历史记录
                    List<String> histroy = SearchZhuantiHistroyConfig.getInstance().getHistroy();
                    if(histroy.size() == 0){
                        ll_histroy_record.setVisibility(View.GONE);
                    }else{
                        ll_histroy_record.setVisibility(View.VISIBLE);
                        searchHistroyAdapter.setData(histroy);
                    }
                }
            }
        });

        //初始化界面
        mTitles = new String[]{getResources().getString(R.string.kecheng),
                getResources().getString(R.string.weike),
                getResources().getString(R.string.wendang)};
        // The order here must match mTitles, because getPageTitle() and getItem() share one
        // position index.
        // Pages the FragmentManager restored (after rotation) are the ones the pager shows, so they
        // are kept in place of new ones and get the searches.
        Fragment page01 = WenDangMainLv3.findPagerFragment(getSupportFragmentManager(), vp, 0);
        Fragment page02 = WenDangMainLv3.findPagerFragment(getSupportFragmentManager(), vp, 1);
        Fragment page03 = WenDangMainLv3.findPagerFragment(getSupportFragmentManager(), vp, 2);
        // A restored page is cast straight to SearchSpecialBaseFragment; otherwise a new one is
        // made with the argument 8, 1 or 0 for positions 0, 1 and 2.
        fragment01 = page01 != null ? (SearchSpecialBaseFragment) page01 : new SearchSpecialBaseFragment(8);
        fragment02 = page02 != null ? (SearchSpecialBaseFragment) page02 : new SearchSpecialBaseFragment(1);
        fragment03 = page03 != null ? (SearchSpecialBaseFragment) page03 : new SearchSpecialBaseFragment(0);
        // getCount and getItem read this list, so it is filled before the adapter is set on the
        // pager.
        mFragments.add(fragment01);
        mFragments.add(fragment02);
        mFragments.add(fragment03);
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(mAdapter);
        // With three pages, a limit of 2 keeps the other two pages retained from any tab, e.g.
        // from tab 0 both pages 1 and 2 stay.
        vp.setOffscreenPageLimit(2);
        // 需要在 ViewPager 设置 adapter 后才能绑定
        tabLayout_2.setViewPager(vp);
        // Every callback here is empty; page changes do nothing beyond the tab strip's own
        // tracking.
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


        //初始化历史记录选择器
        searchHistroyAdapter = new SearchHistroyAdapter(this);
        // The adapter is attached before the click listener and the data are set on it.
        flow_tag_layout.setAdapter(searchHistroyAdapter);
        //只能选择一个
        flow_tag_layout.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
        //设置点击事件
        searchHistroyAdapter.setOnClickListener(new SearchHistroyAdapter.OnClickListener() {
            @Override
            public void onCLick(String name,int position) {
                et_search.setText(name);
                // Puts the cursor after the inserted text, e.g. a 4-character tag leaves it at
                // index 4.
                et_search.setSelection(name.length());
                // The text must be set first, because bt_search reads the keyword from et_search
                // rather than from name.
                bt_search();//直接搜索
            }
        });
        //初始化历史记录
        List<String> histroy = SearchZhuantiHistroyConfig.getInstance().getHistroy();
        // Same show-or-hide rule as the text watcher, applied once at start: an empty list hides
        // the panel, otherwise it shows all entries.
        if(histroy.size() == 0){
            ll_histroy_record.setVisibility(View.GONE);
        }else{
            ll_histroy_record.setVisibility(View.VISIBLE);
            searchHistroyAdapter.setData(histroy);
        }


    }

    @Override
    protected String setTitleText() {
        return null;
    }





    private MyPagerAdapter mAdapter;

    /**
     * Pages by position; getItem returns these instances rather than building new ones.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * FragmentPagerAdapter calls getItem only when the FragmentManager holds no fragment for that
     * position, so pages it restored are shown in place of list entries.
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
            // Relies on mTitles having at least as many entries as mFragments; both hold three.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
