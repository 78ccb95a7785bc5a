/*
 * Shows one zoomable resource image, loaded from a URL with Glide. newInstance packs the URL,
 * resourceId and the ResourceBean into the arguments. onCreate copies them into fields, and
 * onCreateView loads the URL into the PhotoView of the image_detail_fragment layout.
 */
package com.hyphenate.homeland_education.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.ResourceBean;

import uk.co.senab2.photoview2.PhotoView;

/**
 * 图片浏览的一页：显示资源图片 imageUrl，可以缩放。
 */
public class ImageDetailFragment extends Fragment {

    PhotoView mImageView;
    String mImageUrl;
    int resourceId;
    ResourceBean resourceBean;

    public static ImageDetailFragment newInstance(String imageUrl, int resourceId, ResourceBean resourceBean) {
        ImageDetailFragment fragment = new ImageDetailFragment();
        Bundle args = new Bundle();
        args.putString("url", imageUrl);
        args.putInt("resourceId", resourceId);
        args.putSerializable("resourceBean", resourceBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate so the fields are set before onCreateView needs them. A fragment made
        // without newInstance has no arguments and fails here.
        mImageUrl = getArguments().getString("url");
        resourceId = getArguments().getInt("resourceId");
        resourceBean = (ResourceBean) getArguments().getSerializable("resourceBean");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.image_detail_fragment, container, false);
        mImageView = (PhotoView) view.findViewById(R.id.image);
        // Glide.with(this) binds the load to this fragment, so the load follows the fragment's
        // lifecycle.
        Glide.with(this).load(mImageUrl).into(mImageView);
        return view;
    }
}
