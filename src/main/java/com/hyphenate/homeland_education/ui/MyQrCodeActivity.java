/*
 * Shows one user's QR code page and promotion code page in a pager whose selection drives the
 * title bar. initData reads the "user" and "isFromTuiguang" extras and creates one
 * MyQrAndTuiGuangFragment per page index. It also adds a listener that stores the selected page in
 * currentPosition and swaps the middle and right title texts. The right title always names the
 * other page, and tapping it uses currentPosition to switch there.
 */
package com.hyphenate.homeland_education.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.User;
import com.hyphenate.homeland_education.fragment.lv3.MyQrAndTuiGuangFragment;
import com.hyphenate.homeland_education.util.T;

import java.util.ArrayList;
import java.util.List;

public class MyQrCodeActivity extends BaseEHetuActivity {

    @Bind(R.id.tv_title_right)
    TextView tv_title_right;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Only asks the pager to change pages; the page listener then updates currentPosition and both
     * titles.
     */
    @OnClick(R.id.tv_title_right)
    void tv_title_right(){
        if(currentPosition == 0){
            viewpager.setCurrentItem(1);
        }else{
            viewpager.setCurrentItem(0);
        }
    }
    MyQrAndTuiGuangFragment fragment01,fragment02;
    boolean isFromTuiguang;
    User user;
    FragmentAdapter adapter;
    /**
     * Index of the selected page, 0 or 1. It starts at 0 to match the pager's first item and is
     * changed only in onPageSelected.
     */
    int currentPosition = 0;
    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.my_qr_code_activity;
    }

    @Override
    protected String setTitleText() {
        if(isFromTuiguang){
            return "我的推广码";
        }else{
            return "我的二维码";
        }

    }

    @Override
    protected void initData() {
        tv_title_right.setVisibility(View.VISIBLE);
        // The starting intent must carry extras, with a Serializable User under "user", because
        // getExtras() is used without a null check.
        user = (User) getIntent().getExtras().getSerializable("user");
        isFromTuiguang = getIntent().getBooleanExtra("isFromTuiguang",false);
        List<Fragment> mFragments = new ArrayList<>();
        fragment01 = new MyQrAndTuiGuangFragment(0,user);
        fragment02 = new MyQrAndTuiGuangFragment(1,user);
        mFragments.add(fragment01);
        mFragments.add(fragment02);
        adapter = new FragmentAdapter(getSupportFragmentManager(),mFragments);
        viewpager.setAdapter(adapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                T.log("onPageSelected:"+position);
                currentPosition = position;
                if(currentPosition ==0){
                    tv_title_middle.setText("我的二维码");
                    tv_title_right.setText("我的推广码");
                }else{
                    tv_title_middle.setText("我的推广码");
                    tv_title_right.setText("我的二维码");
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The listener is already registered, so moving to page 1 also sets currentPosition to 1.
        // The titles are then set explicitly in both branches.
        if(isFromTuiguang){
            viewpager.setCurrentItem(1);
            tv_title_middle.setText("我的推广码");
            tv_title_right.setText("我的二维码");
        }else{
            tv_title_middle.setText("我的二维码");
            tv_title_right.setText("我的推广码");
        }
    }

    /**
     * Draws a view into a new ARGB_8888 bitmap of the view's current size, which costs 4 bytes per
     * pixel: 400 x 400 gives 640,000 bytes. The view must already be laid out, because a zero
     * width or height makes Bitmap.createBitmap throw.
     */
    public static Bitmap getViewBitmap(View v) {
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }


    public class FragmentAdapter extends FragmentPagerAdapter

    {
        private List<Fragment> mFragments;

        public FragmentAdapter(FragmentManager fm, List<Fragment> fragments)
        {
            super(fm);
            this.mFragments = fragments;
        }

        @Override
        public Fragment getItem(int position)
        {
            return mFragments.get(position);
        }

        @Override
        public int getCount()
        {
            return mFragments.size();
        }

    }

}
