/*
 * Pages through a LocalMedia list that arrives as the "imagePaths" serializable extra, starting at
 * the EXTRA_IMAGE_INDEX page or at the page saved before recreation. The title shows
 * position/total. Delete removes the current image and jumps back to the first page. When only one
 * image is left, delete posts ImagePagerDeleteEvent and closes instead. Leaving by the back icon
 * or the system back key posts ImagePagerFinishEvent with the current list, so the opening screen
 * can see which images remain.
 */
package com.hyphenate.homeland_education.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.PhotoPagerAdapter;
import com.hyphenate.homeland_education.eventbusbean.ImagePagerDeleteEvent;
import com.hyphenate.homeland_education.eventbusbean.ImagePagerFinishEvent;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.widget.HackyViewPager;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 该Activity 是图库浏览
 */
public class HomeWorkImagePagerActivity extends FragmentActivity {

    public static final String EXTRA_IMAGE_INDEX = "image_index";
    private static final String STATE_POSITION = "pagerPosition";

    @Bind(R.id.tv_middle)
    TextView tv_middle;
    PhotoPagerAdapter mAdapter;
    List<LocalMedia> imagePaths;

    @OnClick(R.id.iv_back)
    void iv_back(){
        EventBus.getDefault().post(new ImagePagerFinishEvent(imagePaths));
        finish();
    }

    /**
     * With three images and the second one showing (currentPosition 1), delete removes index 1,
     * sets the title to "1/2" and jumps to page 0. With a single image the list is left untouched,
     * and the delete event is posted instead.
     */
    @OnClick(R.id.iv_title_right)
    void iv_title_right(){
        //删除操作
        if(mAdapter.getImagePaths().size() == 1){
            EventBus.getDefault().post(new ImagePagerDeleteEvent("success"));
            finish();
        }else{
            imagePaths.remove(currentPosition);
            mAdapter.setImagePaths(imagePaths);
            mAdapter.notifyDataSetChanged();
            tv_middle.setText("1/"+imagePaths.size());
            mPager.setCurrentItem(0,false);
            currentPosition = 0;
        }

    }

    private HackyViewPager mPager;
    private int pagerPosition;
    /**
     * Tracks the page that delete removes; only onPageSelected and a delete change it.
     */
    private int currentPosition = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homework_image_pager_activity);
        ButterKnife.bind(this);

        pagerPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        T.log("接收穿进来的position是:"+pagerPosition);
        imagePaths = (List<LocalMedia>) getIntent().getSerializableExtra("imagePaths");
        // The counter starts as "1/total". onPageSelected rewrites it as (position+1)/total, so
        // position 2 of 5 shows "3/5".
        tv_middle.setText("1/"+imagePaths.size());
        mPager = (HackyViewPager) findViewById(R.id.pager);
        mAdapter = new PhotoPagerAdapter(Glide.with(this),imagePaths);
        mPager.setAdapter(mAdapter);

        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                T.log("当前position:"+position);
                tv_middle.setText((position+1)+"/"+imagePaths.size());
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // After recreation, the page saved in onSaveInstanceState takes priority over the index
        // from the intent.
        if (savedInstanceState != null) {
            pagerPosition = savedInstanceState.getInt(STATE_POSITION);
        }
        T.log("此刻的position:"+pagerPosition);
        mPager.setCurrentItem(pagerPosition);
    }

    /**
     * Saves the visible page under STATE_POSITION so that onCreate can return to it.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(STATE_POSITION, mPager.getCurrentItem());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }


    /**
     * Handles system back the same way as the back icon, posting the current list before
     * finishing.
     */
    @Override
    public void onBackPressed() {
        T.log("onBackPressed");
        EventBus.getDefault().post(new ImagePagerFinishEvent(imagePaths));
        finish();
    }
}
