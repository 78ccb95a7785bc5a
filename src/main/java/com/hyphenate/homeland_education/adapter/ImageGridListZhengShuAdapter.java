/*
 * Shows a list of image URLs as grid cells loaded with Glide, reusing the picked-picture cell
 * layout with its duration label hidden. setData and setEditMode both redraw the whole grid.
 * Deletion is only reported through OnClickListener, so the caller has to change the list and call
 * setData again for a picture to go away.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.homeland_education.R;

import java.util.List;

/**
 * Grid of certificate pictures. Tapping a picture reports its position; in edit mode each picture
 * also shows a delete mark, whose tap is reported as a delete of that position.
 */
public class ImageGridListZhengShuAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    List<String> imageUrls;
    boolean isEditMode = false;
    OnClickListener listener;

    public ImageGridListZhengShuAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<String> imageUrls) {
        // Keeps the caller's list itself, so later changes to it appear after the next notify.
        this.imageUrls = imageUrls;
        notifyDataSetChanged();
    }

    public void setEditMode(boolean isEditMode) {
        this.isEditMode = isEditMode;
        notifyDataSetChanged();
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid.
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return imageUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Views are reused without a holder, so the child views are found again on every call.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.gv_filter_image, parent, false);
        }
        ImageView fiv = ButterKnife.findById(convertView, R.id.fiv);
        LinearLayout ll_del = ButterKnife.findById(convertView, R.id.ll_del);
        TextView tv_duration = ButterKnife.findById(convertView, R.id.tv_duration);
        tv_duration.setVisibility(View.GONE);
        RequestOptions options = new RequestOptions().centerCrop().placeholder(R.color.color_f6);
        Glide.with(context).load(imageUrls.get(position)).apply(options).into(fiv);
        // GONE takes the mark out of the layout outside edit mode instead of leaving its space.
        ll_del.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
        fiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is captured per call, and each reuse of the view sets new
                    // listeners, so the reported position is the one this view last showed.
                    listener.onClick(position);
                }
            }
        });
        ll_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Only reports the tap; the list is left unchanged here.
                    listener.onDelete(position);
                }
            }
        });
        return convertView;
    }

    public interface OnClickListener {
        void onClick(int positon);

        void onDelete(int positon);
    }
}
