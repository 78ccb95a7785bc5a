/*
 * Lets the user pick one local video from a grid, or record a new one, then returns its path and
 * length to the host activity and closes it. The list comes from VideoMp4Config, which is
 * initialised here only if it has nothing yet. VideoAdapter draws the tiles and keeps the single
 * checked position, which the send button reads. A recording goes through RecorderVideoActivity:
 * the media uri it returns is queried for the file path and duration, then leaves through the same
 * sendVideo exit.
 */
package com.hyphenate.homeland_education.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.ChooseLocalMp4Adapter;
import com.hyphenate.homeland_education.bean.VideoMp4;
import com.hyphenate.homeland_education.common.VideoMp4Config;
import com.hyphenate.homeland_education.util.DensityUtil;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.video.util.ImageResizer;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择要发送的视频：列出本机视频，勾选一个后发送；也可以现场录一段。
 * 结果交给所在的页面返回："path" 为视频文件，"dur" 为时长（秒）。
 */
public class ImageGridFragment extends Fragment {

    /**
     * Request code for the recording screen, checked again in onActivityResult.
     */
    static final int REQ_RECORD = 100;

    GridView gv;
    VideoAdapter adapter;
    List<VideoMp4> videoMp4List;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.image_grid_fragment, container, false);
        gv = (GridView) view.findViewById(R.id.gv);
        Button bt_record = (Button) view.findViewById(R.id.bt_record);
        Button bt_send = (Button) view.findViewById(R.id.bt_send);
        // Reads the list first. If it is null, the config is initialised and read again, and if it
        // is still null an empty list is used, so the adapter never sees null.
        videoMp4List = VideoMp4Config.getInstance().getGuangGaoMp4List();
        if (videoMp4List == null) {
            VideoMp4Config.getInstance().init(getActivity());
            videoMp4List = VideoMp4Config.getInstance().getGuangGaoMp4List();
        }
        if (videoMp4List == null) {
            videoMp4List = new ArrayList<>();
        }
        adapter = new VideoAdapter();
        gv.setAdapter(adapter);
        bt_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started from the fragment rather than the activity, so the result comes back to
                // this fragment's onActivityResult.
                startActivityForResult(new Intent(getActivity(), RecorderVideoActivity.class), REQ_RECORD);
            }
        });
        bt_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int selected = adapter.getSelectedPosition();
                // -1 is VideoAdapter's value for "no tile checked".
                if (selected == -1) {
                    T.show("请选择一个视频");
                    return;
                }
                VideoMp4 videoMp4 = videoMp4List.get(selected);
                // The duration is divided by 1000 and truncated, so a value of 65999 is sent as 65
                // seconds.
                sendVideo(videoMp4.getPath(), (int) (videoMp4.getDuration() / 1000));
            }
        });
        return view;
    }

    /**
     * Puts "path" and "dur" on the host activity's result and finishes it, so the screen that
     * started that activity receives them.
     */
    private void sendVideo(String path, int durationSeconds) {
        Intent data = new Intent();
        data.putExtra("path", path);
        data.putExtra("dur", durationSeconds);
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled recording, or a result with no data, leaves the picker open.
        if (requestCode == REQ_RECORD && resultCode == Activity.RESULT_OK && data != null) {
            Uri uri = data.getParcelableExtra("uri");
            // Asks the media store for the file path (DATA) and the duration of the row behind the
            // returned uri; the projection order is what makes indices 0 and 1 below correct.
            Cursor cursor = getActivity().getContentResolver().query(uri,
                    new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.VideoColumns.DURATION}, null, null, null);
            if (cursor == null) {
                T.show("没有找到录制的视频");
                return;
            }
            try {
                if (cursor.moveToFirst()) {
                    // The duration gets the same truncation to whole seconds as a picked video.
                    sendVideo(cursor.getString(0), cursor.getInt(1) / 1000);
                } else {
                    T.show("没有找到录制的视频");
                }
            } finally {
                // The cursor is closed on every path out of the try, including after sendVideo has
                // finished the activity.
                cursor.close();
            }
        }
    }

    /**
     * The grid's tiles (ChooseLocalMp4Adapter's tile: thumbnail, length, check box; that adapter
     * itself only runs inside ChooseLocalMp4Activity): at most one is checked, -1 for none.
     */
    class VideoAdapter extends BaseAdapter {
        /**
         * Index into videoMp4List of the checked tile, or -1 when no tile is checked.
         */
        int selectedPosition = -1;
        /**
         * Built with the host activity and 100 dp converted to pixels; it loads each tile's image
         * from the video path in getView.
         */
        final ImageResizer imageResizer = new ImageResizer(getActivity(), DensityUtil.dip2px(100.0F));

        VideoAdapter() {
            imageResizer.setLoadingImage(R.drawable.em_empty_photo);
        }

        int getSelectedPosition() {
            return selectedPosition;
        }

        @Override
        public int getCount() {
            return videoMp4List.size();
        }

        @Override
        public Object getItem(int position) {
            return videoMp4List.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // The grid hands back old tiles for reuse, so every view inside is reset below for the
            // new position.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.choose_local_mp4_adapter_item, parent, false);
            }
            VideoMp4 videoMp4 = videoMp4List.get(position);
            ((TextView) convertView.findViewById(R.id.tv_duration)).setText(ChooseLocalMp4Adapter.timeParse(videoMp4.getDuration()));
            imageResizer.loadImage(videoMp4.getPath(), (ImageView) convertView.findViewById(R.id.iv_img));
            CheckBox cb = (CheckBox) convertView.findViewById(R.id.cb);
            // Set again from selectedPosition on every bind, so a recycled tile does not keep the
            // check from its old position.
            cb.setChecked(selectedPosition == position);
            // A fresh listener on each bind captures the current position, replacing the one a
            // recycled tile held for its old item.
            cb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checking a tile makes it the only selection, and unchecking clears the
                    // selection. For example, with tile 2 checked, checking tile 5 changes
                    // selectedPosition from 2 to 5, and the redraw unchecks tile 2.
                    selectedPosition = ((CheckBox) v).isChecked() ? position : -1;
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }
    }
}
