/*
 * Shows one zoomable photo, loaded from a URL with Glide. newInstance stores the URL, photoId and
 * the friend and photo beans in the arguments. onCreate reads them back into fields. onCreateView
 * inflates the page, finds the PhotoView and loads the URL into it.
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
import com.hyphenate.homeland_education.bean.FriendBean;
import com.hyphenate.homeland_education.bean.PhotoBean;

import uk.co.senab2.photoview2.PhotoView;

/**
 * 相册浏览的一页：显示好友相册里的一张照片，可以缩放。
 */
public class ImageDetail01Fragment extends Fragment {

    PhotoView mImageView;
    String mImageUrl;
    int photoId;
    FriendBean friendBean;
    PhotoBean photoBean;

    /**
     * putSerializable only accepts Serializable values, so FriendBean and PhotoBean must implement
     * Serializable.
     */
    public static ImageDetail01Fragment newInstance(String imageUrl, int photoId, FriendBean friendBean, PhotoBean photoBean) {
        ImageDetail01Fragment fragment = new ImageDetail01Fragment();
        Bundle args = new Bundle();
        args.putString("url", imageUrl);
        args.putInt("photoId", photoId);
        args.putSerializable("friendBean", friendBean);
        args.putSerializable("photoBean", photoBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are read in onCreate, before onCreateView uses mImageUrl. Without
        // newInstance, getArguments() is null and this line fails.
        mImageUrl = getArguments().getString("url");
        photoId = getArguments().getInt("photoId");
        friendBean = (FriendBean) getArguments().getSerializable("friendBean");
        photoBean = (PhotoBean) getArguments().getSerializable("photoBean");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.image_detail_fragment, container, false);
        mImageView = (PhotoView) view.findViewById(R.id.image);
        // Glide.with(this) ties the load to this fragment's lifecycle, so the load stops when the
        // fragment does.
        Glide.with(this).load(mImageUrl).into(mImageView);
        return view;
    }
}
