/*
 * Shows a list of picked media items as square thumbnails and opens a full-screen preview when one
 * is tapped. The list given to the constructor or setData is kept by reference and returned as-is
 * by getData, so the caller and the adapter share it. A tap sends the whole list, the tapped
 * position and the edit flag to PhotoPreviewActivity.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.ui.PhotoPreviewActivity;
import com.hyphenate.homeland_education.widget.SquareImageView;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.List;

public class HomeWorkPicturePreviewAdapter extends BaseAdapter {
    List<LocalMedia> imagePaths;
    Context context;
    LayoutInflater inflater;

    /**
     * The click listener reads this field when the tap happens, not when the cell is drawn, so
     * setCanEdit takes effect on cells already shown without a refresh.
     */
    boolean isCanEdit = false;
    public void setCanEdit(boolean isCanEdit){
        this.isCanEdit = isCanEdit;
    }

    public HomeWorkPicturePreviewAdapter(Context context, List<LocalMedia> imagePaths) {
        this.inflater = LayoutInflater.from(context);
        this.imagePaths = imagePaths;
        this.context = context;
    }


    public void setData(List<LocalMedia> imagePaths) {
        this.imagePaths = imagePaths;
        notifyDataSetChanged();
    }

    public List<LocalMedia> getData() {
        return imagePaths;
    }

    @Override
    public int getCount() {
        // A null list gives zero cells rather than an exception.
        return imagePaths == null ? 0 : imagePaths.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so no view state
        // carries over from another position.
        View view = inflater.inflate(R.layout.homework_image_detail_gv_item, null);
        SquareImageView iv_pic = (SquareImageView) ButterKnife.findById(view, R.id.iv_pic);
        // The thumbnail loads from the compressed path of the item, not the original file.
        Glide.with(context).load(imagePaths.get(position).getCompressPath()).into(iv_pic);

        iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PhotoPreviewActivity.class);
                Bundle b = new Bundle();
                // The cast needs the concrete list passed in, such as an ArrayList, to be
                // Serializable; otherwise the tap throws ClassCastException.
                b.putSerializable("imagePaths",(Serializable)imagePaths);
                b.putInt("image_index", position);
                b.putBoolean("isCanEdit",isCanEdit);
                intent.putExtras(b);
                context.startActivity(intent);
            }
        });

        return view;
    }

}
