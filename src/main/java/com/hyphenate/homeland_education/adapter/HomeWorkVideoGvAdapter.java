/*
 * Shows up to three video cells in a grid, plus a trailing add cell. getCount reserves one extra
 * slot for the add cell while there are fewer than CHOOSE_MAX paths. getView draws that slot as an
 * add icon that forwards taps to the listener from setOnMoreClickListener, and draws every other
 * slot as a play icon that opens VideoPreviewActivity. The constructor casts the context to
 * Activity, so it must be given an Activity.
 */
package com.hyphenate.homeland_education.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.ui.VideoPreviewActivity;
import com.hyphenate.homeland_education.widget.SquareImageView;

import java.util.List;

public class HomeWorkVideoGvAdapter extends BaseAdapter {
    List<String> videoPaths;
    Context context;
    LayoutInflater inflater;
    Activity mActivity;
    OnMoreClickListener listener;
    /**
     * getView tests the same limit with the literal 3, so the two values must stay equal.
     */
    private final int CHOOSE_MAX = 3;


    public HomeWorkVideoGvAdapter(Context context, List<String> videoPaths) {
        this.inflater = LayoutInflater.from(context);
        this.videoPaths = videoPaths;
        this.context = context;
        this.mActivity = (Activity) context;
    }


    public void setData(List<String> videoPaths) {
        this.videoPaths = videoPaths;
        notifyDataSetChanged();
    }

    public List<String> getData() {
        return videoPaths;
    }

    @Override
    public int getCount() {
        // Example: with 2 paths there are 3 cells, two videos plus add. With 3 or more paths there
        // are 3 cells, showing only the first three videos and no add cell.
        if (videoPaths.size()<CHOOSE_MAX){
            return videoPaths.size()+1;
        }else {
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
        View view = inflater.inflate(R.layout.homework_video_detail_gv_item, null);
        SquareImageView iv_pic = (SquareImageView) ButterKnife.findById(view, R.id.iv_pic);
        iv_pic.setVisibility(View.VISIBLE);
        // The cell after the last video is the "add video" button while below the limit
        if (videoPaths.size() == position && videoPaths.size()!= 3){
            iv_pic.setImageResource(R.drawable.icon_add_video_gv);
            iv_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener must be set before the add cell is tapped, because it is called
                    // without a null check.
                    listener.OnMoreClick();
                }
            });
        }else {
            iv_pic.setImageResource(R.drawable.play_video_128_black);
            videoPaths.get(position).startsWith("/upload");
            iv_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, VideoPreviewActivity.class);
                    // The path is read from the list when the tap happens, using the captured
                    // position. If the list has changed in the meantime, the preview gets whatever
                    // that index holds then.
                    intent.putExtra("path",videoPaths.get(position));
                    context.startActivity(intent);
                }
            });
        }
        return view;
    }




    public interface OnMoreClickListener{
        public void OnMoreClick();

    }

    public void setOnMoreClickListener(OnMoreClickListener listener){
        this.listener = listener;
    }

}
