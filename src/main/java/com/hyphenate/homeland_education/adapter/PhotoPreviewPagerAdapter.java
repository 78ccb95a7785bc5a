/*
 * Shows LocalMedia images one per page for preview, inflating a zoomable PhotoView page per
 * position and loading the item's compressed path through the given Glide RequestManager.
 * instantiateItem adds each page to the container and returns the page view as its key, and
 * destroyItem removes it again.
 */
package com.hyphenate.homeland_education.adapter;

import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.hyphenate.homeland_education.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import uk.co.senab2.photoview2.PhotoView;

public class PhotoPreviewPagerAdapter extends PagerAdapter {
    private List<LocalMedia> imagePaths = new ArrayList<>();
    private RequestManager mGlide;

    /**
     * The list passed here replaces the empty default and must not be null, since getCount calls
     * size on it.
     */
    public PhotoPreviewPagerAdapter(RequestManager mGlide, List<LocalMedia> paths) {
        this.imagePaths = paths;
        this.mGlide = mGlide;
    }

    public List<LocalMedia> getImagePaths() {
        return imagePaths;
    }

    /**
     * Only swaps the list reference; a notifyDataSetChanged call is still needed before the pages
     * change.
     */
    public void setImagePaths(List<LocalMedia> imagePaths) {
        this.imagePaths = imagePaths;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.__picker_picker_item_pager, container, false);
        PhotoView imageView = (PhotoView) itemView.findViewById(R.id.iv_pager);
        String path = imagePaths.get(position).getCompressPath();
        // Remote paths starting with "http" go through Uri.parse, and local paths are wrapped as
        // file URIs so Glide can read them from disk.
        Uri uri = path.startsWith("http") ? Uri.parse(path) : Uri.fromFile(new File(path));
        mGlide.load(uri)
                .into(imageView);
        container.addView(itemView);
        return itemView;
    }

    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells the pager that no existing page can be kept, so a data change
        // recreates them all.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their own view, so the view and the key object are the same instance.
        return view == object;
    }
}
