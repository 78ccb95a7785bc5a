/*
 * Drives a picture grid that holds up to three images, with a plus tile at the end while the limit
 * has not been reached. Tapping the plus tile calls the registered OnMoreClickListener. Tapping a
 * picture opens a preview screen with the whole list, the tapped index and the edit flag. getView
 * inflates a new view every time, so no image or listener carries over between positions.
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

public class HomeWorkPictureGvAdapter extends BaseAdapter {
    List<LocalMedia> selectList;
    LayoutInflater inflater;
    OnMoreClickListener listener;
    Context context;
    /**
     * Passed to the preview screen as "isCanEdit"; it is false until setCanEdit is called.
     */
    boolean isCanEdit = false;
    /**
     * The grid's upper limit: once it is reached the plus tile disappears, and no more than this
     * many cells are shown.
     */
    private final int CHOOSE_MAX = 3;

    public HomeWorkPictureGvAdapter(Context context, List<LocalMedia> selectList) {
        inflater = LayoutInflater.from(context);
        this.selectList = selectList;
        this.context = context;
    }

    public void setData(List<LocalMedia> selectList) {
        // Only swaps the list; the caller must call notifyDataSetChanged for the grid to redraw.
        this.selectList = selectList;
    }

    public List<LocalMedia> getData() {
        return selectList;
    }

    public void setCanEdit(boolean isEdit) {
        this.isCanEdit = isEdit;
    }

    @Override
    public int getCount() {

        // Fewer than three pictures adds one cell for the plus tile, so 0 pictures give 1 cell and
        // 2 give 3; at 3 or more the count stays at 3.
        if (selectList.size() < CHOOSE_MAX) {
            return selectList.size() + 1;
        } else {
            return CHOOSE_MAX;
        }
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
        convertView = inflater.inflate(R.layout.homework_image_detail_gv_item, null);
        SquareImageView iv = (SquareImageView) ButterKnife.findById(convertView, R.id.iv_pic);
        iv.setVisibility(View.VISIBLE);
        // The cell just after the last picture is the plus tile, but only while fewer than three
        // pictures exist. With 2 pictures, position 2 is the plus tile; with 3, position 2 is a
        // picture.
        if (selectList.size() == position && selectList.size() != CHOOSE_MAX) {
            iv.setImageResource(R.drawable.icon_add_picture_gv);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setOnMoreClickListener must have been called before this tile is tapped,
                    // because listener is used here without a null check.
                    listener.OnMoreClick();
                }
            });
        } else {
            // Glide loads the compress path of the picture, which may be a network URL or a local
            // file path.
            if (selectList.get(position).getCompressPath().startsWith("http")) {//网络url
                Glide.with(context).load(selectList.get(position).getCompressPath())
                        .into(iv);
            } else {//本地
                Glide.with(context).load(selectList.get(position).getCompressPath())
                        .into(iv);
            }
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PhotoPreviewActivity.class);
                    Bundle bundle = new Bundle();
                    // The whole list goes into the extras as a Serializable, together with the
                    // tapped position under "image_index", so the preview opens on the tapped
                    // picture.
                    bundle.putSerializable("imagePaths", (Serializable) selectList);
                    bundle.putInt("image_index", position);
                    bundle.putBoolean("isCanEdit", isCanEdit);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        }
        return convertView;
    }

    /**
     * 点击更多接口，小于3张时显示＋按钮
     */
    public interface OnMoreClickListener {
        void OnMoreClick();
    }

    public void setOnMoreClickListener(OnMoreClickListener listener) {
        this.listener = listener;
    }
}
