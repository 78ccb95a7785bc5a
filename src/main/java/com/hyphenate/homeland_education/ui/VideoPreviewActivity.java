/*
 * Plays a video from the path extra with standard controls and keeps the playback position across
 * pauses and recreation. onPause records the position, onSaveInstanceState stores it, and onCreate
 * seeks back to it before starting.
 */
package com.hyphenate.homeland_education.ui;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.MediaController;
import android.widget.VideoView;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.util.T;

import java.io.File;

/**
 * 视频预览：播放调用方放在 "path" 里的视频（网址或本地文件），带播放控制条。
 */
public class VideoPreviewActivity extends AppCompatActivity {

    VideoView videoView;
    int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_preview_activity);
        videoView = (VideoView) findViewById(R.id.videoView);
        String path = getIntent().getStringExtra("path");
        // An empty or missing path closes the page at once, before any player setup.
        if (TextUtils.isEmpty(path)) {
            T.show("没有可播放的视频");
            finish();
            return;
        }
        if (savedInstanceState != null) {
            position = savedInstanceState.getInt("position");
        }
        // Strings starting with http, content: or file: are parsed as URIs, and http also covers
        // https. Anything else is treated as a plain file path; for example, /x/clip.mp4 becomes a
        // file: URI.
        Uri uri = path.startsWith("http") || path.startsWith("content:") || path.startsWith("file:")
                ? Uri.parse(path) : Uri.fromFile(new File(path));
        videoView.setMediaController(new MediaController(this));
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                T.show("视频播放失败");
                // Returning true marks the error as handled, so VideoView shows no default error
                // dialog and does not report completion.
                return true;
            }
        });
        videoView.setVideoURI(uri);
        videoView.seekTo(position);
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            position = videoView.getCurrentPosition();
            videoView.pause();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("position", position);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            videoView.stopPlayback();
        }
    }
}
