/*
 * Shows local MP4 videos as rows with a thumbnail, a formatted duration and a check box, and
 * allows at most one selected video. Tapping the square frame opens the file in an external
 * player. The constructor casts the context to ChooseLocalMp4Activity, so the adapter must be
 * created with that activity. It also sets up an ImageResizer that decodes thumbnails at 100dp,
 * with a cache added through the activity's fragment manager. The selection lives in
 * selectedPosition, where -1 means none. Check-box clicks update it and redraw the list.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.easeui.model.EaseCompat;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.VideoMp4;
import com.hyphenate.homeland_education.ui.ChooseLocalMp4Activity;
import com.hyphenate.homeland_education.util.DensityUtil;
import com.hyphenate.homeland_education.video.util.ImageCache;
import com.hyphenate.homeland_education.video.util.ImageResizer;
import com.hyphenate.homeland_education.widget.SquareFrameLayout;
import com.hyphenate.homeland_education.widget.SquareImageView;

import java.io.File;
import java.util.List;

public class ChooseLocalMp4Adapter extends BaseAdapter {
        Context context;
        ChooseLocalMp4Activity activity;
        LayoutInflater inflater;
        List<VideoMp4> videoMp4List;
    /**
     * -1 means no selection. The setter does not redraw, so a caller that changes it must call
     * notifyDataSetChanged itself.
     */
    private int selectedPosition = -1;
    private ImageResizer mImageResizer;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public ChooseLocalMp4Adapter(Context context) {
        this.context = context;
        // Any other Context type makes this cast throw ClassCastException.
        activity = (ChooseLocalMp4Activity) context;
        this.inflater = LayoutInflater.from(context);
        ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams();
        cacheParams.setMemCacheSizePercent(0.25f); // Set memory
        // cache to 25% of app memory
        mImageResizer = new ImageResizer(context,DensityUtil.dip2px(100.0F));
        mImageResizer.setLoadingImage(R.drawable.em_empty_photo);
        mImageResizer.addImageCache(activity.getSupportFragmentManager(),cacheParams);
    }

    public void setData(List<VideoMp4> videoMp4List){
        this.videoMp4List = videoMp4List;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return videoMp4List==null?0:videoMp4List.size();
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
            final VideoMp4 videoMp4 = videoMp4List.get(position);
            ViewHolder holder = null;
            if (convertView==null){
                convertView =inflater.inflate(R.layout.choose_local_mp4_adapter_item,null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }else {
                holder = (ViewHolder) convertView.getTag();
            }

        holder.tv_duration.setText(timeParse(videoMp4.getDuration()));
        // Thumbnails are decoded from the video's file path, not from a URL.
        mImageResizer.loadImage(videoMp4.getPath(),holder.iv_img);
        holder.cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            CheckBox cb = (CheckBox) v;
            // The click has already toggled the box. Checking makes this row the only selection,
            // and unchecking clears the selection. The refresh then unchecks whichever row was
            // selected before.
            if (cb.isChecked()){
                selectedPosition = position;
            }else {
                selectedPosition = -1;
            }
            notifyDataSetChanged();
            }
        });
            // Sets the box from selectedPosition on every bind so recycled rows do not keep a
            // stale check.
            if (selectedPosition==position){
                holder.cb.setChecked(true);
            }else {
                holder.cb.setChecked(false);
            }

        holder.frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The file URI comes from EaseCompat. The read-permission flag lets the receiving
                // player open that URI.
                intent.setDataAndType(EaseCompat.getUriForFile(context,new File(videoMp4.getPath())),"video/mp4");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(intent);
            }
        });
        return convertView;
    }
    /**
     * Formats milliseconds as mm:ss with seconds rounded, e.g. 125600 gives 2 minutes plus 5.6
     * seconds, printed as "02:06". Minutes are padded to at least two digits but can grow longer,
     * e.g. 6000000 gives "100:00".
     */
    public static String timeParse(long duration) {
        String time = "" ;
        long minute = duration / 60000 ;
        long seconds = duration % 60000 ;
        // Rounding can reach 60, e.g. a remainder of 59600 rounds to 60 seconds.
        long second = Math.round((float)seconds/1000) ;
        // Carries a rounded-up minute, so 59600 ms prints as "01:00" instead of "00:60".
        if( second == 60 ){
            minute++ ;
            second = 0 ;
        }
        if( minute < 10 ){
            time += "0" ;
        }
        time += minute+":" ;
        if( second < 10 ){
            time += "0" ;
        }
        time += second ;
        return time ;
    }
    class ViewHolder {
        @Bind(R.id.iv_img)
        SquareImageView iv_img;
        @Bind(R.id.tv_duration)
        TextView tv_duration;
        @Bind(R.id.cb)
        CheckBox cb;
        @Bind(R.id.fl_square)
        SquareFrameLayout frameLayout;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
