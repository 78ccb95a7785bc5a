/*
 * Pages through the images passed in the intent, starting at the given index, with an "n/total"
 * counter in the header. onCreate, the page-change listener and the delete handler each keep
 * currentPosition and the counter in step with the pager. Deletions change imagePaths in place.
 * Only leaving through back posts the remaining list, and only in edit mode.
 */
package com.hyphenate.homeland_education.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.PhotoPreviewPagerAdapter;
import com.hyphenate.homeland_education.eventbusbean.ImagePagerDeleteEvent;
import com.hyphenate.homeland_education.eventbusbean.ImagePagerFinishEvent;
import com.hyphenate.homeland_education.widget.HackyViewPager;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 作业图片预览：从 image_index 开始翻看 imagePaths。isCanEdit 为 true 时可以删除图片，
 * 离开时把剩下的图片（ImagePagerFinishEvent）或"全删完了"（ImagePagerDeleteEvent）告诉打开它的页面。
 */
public class PhotoPreviewActivity extends FragmentActivity {

    @Bind(R.id.tv_middle)
    TextView tv_middle;
    @Bind(R.id.iv_title_right)
    View iv_title_right;
    @Bind(R.id.pager)
    HackyViewPager mPager;

    PhotoPreviewPagerAdapter mAdapter;
    List<LocalMedia> imagePaths;
    boolean isCanEdit;
    /**
     * Index of the page on screen, updated by onPageSelected and after each deletion.
     */
    int currentPosition = 0;

    @OnClick(R.id.iv_back)
    void iv_back() {
        onBackPressed();
    }

    @OnClick(R.id.iv_title_right)
    void iv_title_right() {
        //删除当前图片
        if (imagePaths.size() == 1) {
            // The last image is never removed from the list. The delete event is posted instead,
            // and the screen closes without posting ImagePagerFinishEvent.
            EventBus.getDefault().post(new ImagePagerDeleteEvent("success"));
            finish();
        } else {
            // Removes by index from the same list object that was read out of the intent extras.
            imagePaths.remove(currentPosition);
            mAdapter.setImagePaths(imagePaths);
            mAdapter.notifyDataSetChanged();
            // Clamps to the new last index when the last page was the one deleted. For example,
            // deleting page 3 of 3 leaves currentPosition at 2, which min clamps to 1.
            currentPosition = Math.min(currentPosition, imagePaths.size() - 1);
            // Jumps to the page without animation; the counter is then updated by hand as well.
            mPager.setCurrentItem(currentPosition, false);
            tv_middle.setText((currentPosition + 1) + "/" + imagePaths.size());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homework_image_pager_activity);
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        // The extras must not be null, and "imagePaths" must hold a list of LocalMedia, because
        // the cast is unchecked.
        imagePaths = (List<LocalMedia>) extras.getSerializable("imagePaths");
        currentPosition = extras.getInt("image_index", 0);
        isCanEdit = extras.getBoolean("isCanEdit", false);
        // The delete icon is shown only in edit mode, so iv_title_right can only run then.
        iv_title_right.setVisibility(isCanEdit ? View.VISIBLE : View.GONE);
        mAdapter = new PhotoPreviewPagerAdapter(Glide.with(this), imagePaths);
        mPager.setAdapter(mAdapter);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                tv_middle.setText((position + 1) + "/" + imagePaths.size());
            }
        });
        // The counter is also set by hand below, because jumping to the page already showing may
        // not raise a page change.
        mPager.setCurrentItem(currentPosition);
        tv_middle.setText((currentPosition + 1) + "/" + imagePaths.size());
    }

    @Override
    public void onBackPressed() {
        // A read-only preview leaves without posting anything.
        if (isCanEdit) {
            EventBus.getDefault().post(new ImagePagerFinishEvent(imagePaths));
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound view fields once the activity is torn down.
        ButterKnife.unbind(this);
    }
}
