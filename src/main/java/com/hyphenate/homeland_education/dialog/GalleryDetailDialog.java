/*
 * Shows a list of photos full-screen in a ViewPager dialog, one page per PhotoBean, starting at a
 * chosen photo. MyAdapter inflates each page when the pager asks for it and loads the image by URL
 * through ImageLoader. Pages that the pager drops are only removed from the container.
 */
package com.hyphenate.homeland_education.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.PhotoBean;
import com.hyphenate.homeland_education.util.ImageLoader;
import com.hyphenate.homeland_education.util.T;

import java.util.ArrayList;
import java.util.List;

public class GalleryDetailDialog extends Dialog{
    ViewPager vp;
    Activity activity;
    List<PhotoBean> photoBeanList;
    int currentPosition;
    /**
     * currentPosition is 1-based: onCreate selects page currentPosition - 1, so a value of 3 opens
     * the third photo (index 2). The context must be an Activity, or the cast throws.
     */
    public GalleryDetailDialog(Context context,List<PhotoBean> photoBeanList,int currentPosition) {
        super(context, R.style.AlertDialogStyle);
        activity = (Activity) context;
        this.photoBeanList = photoBeanList;
        this.currentPosition = currentPosition;
    }
    private List<View> viewList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_detail_image_dialog);
        vp = (ViewPager) findViewById(R.id.vp);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Sizes the window to the activity's full pixel height and width.
        Window window = getWindow();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = (int) (T.getHeightPixel(activity) );
        lp.width = (int) (T.getWidthPixel(activity) *1);
        getWindow().setAttributes(lp);
        // The MyAdapter constructor creates viewList, so the adapter must exist before the loop
        // below adds to that list. The adapter must also be set before setCurrentItem can select a
        // page.
        vp.setAdapter(new MyAdapter());
        vp.setCurrentItem(currentPosition-1);
        T.log("photoBeanList:"+photoBeanList.size());
        // Adds currentPosition - 1 empty placeholder views to viewList. For example,
        // currentPosition 3 adds 2 views, and 0 or 1 adds none.
        for(int z=0;z<currentPosition-1;z++){
            View view = new View(activity);
            viewList.add(view);
        }
    }

    private class MyAdapter extends PagerAdapter {
            public MyAdapter() {
                viewList = new ArrayList<View>();
            }
            @Override
            public int getCount() {
                return photoBeanList.size();
            }
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = activity.getLayoutInflater().inflate(R.layout.gallery_viewpager_item, null);
                ImageView imageView = (ImageView) view.findViewById(R.id.iv_img);
                ImageLoader.loadImage(activity, imageView, photoBeanList.get(position).getPhotoUrl());
                viewList.add(view);
                container.addView(view);
                return view;
            }
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }

    }
}
