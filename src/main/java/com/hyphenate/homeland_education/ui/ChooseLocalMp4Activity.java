/*
 * Lets the user pick one video from a local list and returns its path and name to the caller. The
 * intent's "type" extra chooses the list: 0 uses VideoMp4Config's getVideoMp4List and 1 uses
 * getGuangGaoMp4List. Tapping the "确定" title-bar text returns the adapter's selected row in a
 * RESULT_OK intent.
 */
package com.hyphenate.homeland_education.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.ChooseLocalMp4Adapter;
import com.hyphenate.homeland_education.bean.VideoMp4;
import com.hyphenate.homeland_education.common.VideoMp4Config;
import com.hyphenate.homeland_education.util.T;

import java.util.List;

public class ChooseLocalMp4Activity extends BaseEHetuActivity {
    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.choose_local_mp4_activity;
    }

    @Override
    protected String setTitleText() {
        return "选择视频";
    }

    @Bind(R.id.gv)
    GridView gv;

    ChooseLocalMp4Adapter adapter;
    List<VideoMp4> videoMp4List;
    List<VideoMp4> guangGaoMp4List;

    @Bind(R.id.tv_title_right)
    TextView tv_title_right;


    /**
     * The selected position indexes whichever list this value names, so it must match the list
     * given to the adapter.
     */
    int type = 0;

    @OnClick(R.id.tv_title_right)
    void tv_title_right() {
        int selectedPosition = adapter.getSelectedPosition();
        // -1 means no row is selected yet, and the screen stays open.
        if (selectedPosition == -1) {
            T.show("请选择一个视频");
        } else {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // For example, with type 1 and a selected position of 2, the path and name come from
            // the third entry of guangGaoMp4List.
            if (type == 0) {
                bundle.putString("path", videoMp4List.get(selectedPosition).getPath());
                bundle.putString("name", videoMp4List.get(selectedPosition).getName());
            } else {
                bundle.putString("path", guangGaoMp4List.get(selectedPosition).getPath());
                bundle.putString("name", guangGaoMp4List.get(selectedPosition).getName());
            }
            intent.putExtras(bundle);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void initData() {
        // If the extra is absent, type defaults to 0.
        type = getIntent().getIntExtra("type", 0);
        tv_title_right.setVisibility(View.VISIBLE);
        tv_title_right.setText("确定");
        videoMp4List = VideoMp4Config.getInstance().getVideoMp4List();
        guangGaoMp4List = VideoMp4Config.getInstance().getGuangGaoMp4List();
        adapter = new ChooseLocalMp4Adapter(this);
        gv.setAdapter(adapter);

        // Any type other than 0 or 1 leaves the adapter without data.
        if (type == 0) {
            adapter.setData(videoMp4List);
        } else if (type == 1) {
            adapter.setData(guangGaoMp4List);
        }
    }
}
