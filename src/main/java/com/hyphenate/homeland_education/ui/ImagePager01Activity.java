/*
 * Shows a PhotoBean list from the intent extras as swipeable pages in a HackyViewPager. Each page
 * is an ImageDetail01Fragment built from the photo's URL, its id, the same FriendBean extra and
 * the bean itself. The start page comes from EXTRA_IMAGE_INDEX. After the activity is recreated,
 * the page saved in onSaveInstanceState replaces it.
 */
package com.hyphenate.homeland_education.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.FriendBean;
import com.hyphenate.homeland_education.bean.PhotoBean;
import com.hyphenate.homeland_education.fragment.ImageDetail01Fragment;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.widget.HackyViewPager;

import java.util.List;

public class ImagePager01Activity extends FragmentActivity {

    /**
     * Bundle key that carries the visible page across recreation; onSaveInstanceState writes it
     * and onCreate reads it.
     */
    private static final String STATE_POSITION = "pagerPosition";
    /**
     * Public so callers can name the extra that holds the start page.
     */
    public static final String EXTRA_IMAGE_INDEX = "image_index";

    private HackyViewPager mPager;
    private int pagerPosition;
    /**
     * Read from the "photoBeanList" extra and passed to the adapter as the same list reference.
     */
    List<PhotoBean> photoBeanList;

    /**
     * Shared by every page; getItem passes it to each fragment.
     */
    FriendBean friendBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_detail_pager);
        friendBean = (FriendBean) getIntent().getExtras().getSerializable("friendBean");
        // Defaults to 0, the first photo, when the caller passes no index.
        pagerPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);

        T.log("接收穿进来的position是:" + pagerPosition);
        photoBeanList = (List<PhotoBean>) getIntent().getExtras().getSerializable("photoBeanList");
        mPager = (HackyViewPager) findViewById(R.id.pager);

        ImagePagerAdapter mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), photoBeanList);
        mPager.setAdapter(mAdapter);

        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

        });
        // A saved page wins over the intent's index. For example, opened at 2 and swiped to 5, a
        // rotation brings the user back to 5.
        if (savedInstanceState != null) {
            pagerPosition = savedInstanceState.getInt(STATE_POSITION);
        }

        T.log("此刻的position:" + pagerPosition);
        // Must come after setAdapter: ViewPager ignores setCurrentItem while it has no adapter or
        // no pages.
        mPager.setCurrentItem(pagerPosition);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(STATE_POSITION, mPager.getCurrentItem());
    }

    /**
     * The state adapter destroys off-screen fragments and keeps only their saved state, so long
     * photo lists do not keep every page in memory.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public List<PhotoBean> photoBeanList;

        public ImagePagerAdapter(FragmentManager fm, List<PhotoBean> photoBeanList) {
            super(fm);
            this.photoBeanList = photoBeanList;
        }

        @Override
        public int getCount() {
            // A missing list gives zero pages rather than a crash.
            return photoBeanList == null ? 0 : photoBeanList.size();
        }

        @Override
        public Fragment getItem(int position) {
            PhotoBean photoBean = photoBeanList.get(position);
            // Each call makes a new fragment, because the state adapter asks again whenever a
            // destroyed page comes back into view.
            return ImageDetail01Fragment.newInstance(photoBeanList.get(position).getPhotoUrl(), photoBeanList.get(position).getPhotoId(), friendBean, photoBean);
        }

    }
}
