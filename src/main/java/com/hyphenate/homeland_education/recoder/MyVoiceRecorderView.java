/*
 * Drives a MediaRecorder from the talk button's touch events and shows a centred overlay with the
 * elapsed seconds and a cancel hint. The recording flag, recorder, voiceFile and startTime are
 * shared state. startRecording sets them; stopRecording clears the flag, hides the overlay and
 * releases the recorder. finishRecording then keeps the file for the callback, and
 * discardRecording deletes it. A main-looper runnable refreshes the seconds while the flag is set.
 * Detaching the view discards any recording in progress.
 */
package com.hyphenate.homeland_education.recoder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.homeland_education.manager.AppPathManager;
import com.hyphenate.homeland_education.util.T;

import java.io.File;
import java.io.IOException;

/**
 * 按住说话的录音面板: hidden until the talk button is pressed. Pressing records (AAC in an MPEG-4
 * file under the app's voice temp folder), sliding the finger above the button and releasing
 * cancels, releasing on the button finishes and hands the file and its length in seconds to the
 * callback. Recordings shorter than a second are dropped.
 */
public class MyVoiceRecorderView extends RelativeLayout {

    private static final String HINT_MOVE_UP = "手指上滑，取消发送";
    private static final String HINT_RELEASE = "松开手指，取消发送";

    public interface MyVoiceRecorderCallback {
        /**
         * @param voiceFilePath   录音文件路径
         * @param voiceTimeLength 录音时长(秒)
         */
        void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength);
    }

    private TextView recordingHint;
    private TextView recordingTime;

    private MediaRecorder recorder;
    private File voiceFile;
    private long startTime;
    private boolean recording;

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Reposts itself every 500 ms only while recording is true. stopRecording also removes any
     * pending post, so the label stops updating once recording ends.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (recording) {
                // Integer division truncates, so 2999 ms shows 2".
                long seconds = (SystemClock.elapsedRealtime() - startTime) / 1000;
                recordingTime.setText(seconds + "\"");
                handler.postDelayed(this, 500);
            }
        }
    };

    public MyVoiceRecorderView(Context context) {
        this(context, null);
    }

    public MyVoiceRecorderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyVoiceRecorderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        int padding = dp(context, 16);
        panel.setPadding(padding, padding, padding, padding);
        GradientDrawable bg = new GradientDrawable();
        // This is black at alpha 0x99 (153 of 255, about 60% opacity), so the content behind stays
        // faintly visible.
        bg.setColor(0x99000000);
        bg.setCornerRadius(dp(context, 8));
        panel.setBackground(bg);

        ImageView mic = new ImageView(context);
        mic.setImageResource(android.R.drawable.ic_btn_speak_now);
        panel.addView(mic, new LinearLayout.LayoutParams(dp(context, 64), dp(context, 64)));

        recordingTime = new TextView(context);
        recordingTime.setTextColor(Color.WHITE);
        recordingTime.setGravity(Gravity.CENTER);
        panel.addView(recordingTime);

        recordingHint = new TextView(context);
        recordingHint.setTextColor(Color.WHITE);
        recordingHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        recordingHint.setGravity(Gravity.CENTER);
        recordingHint.setPadding(dp(context, 4), dp(context, 4), dp(context, 4), dp(context, 4));
        recordingHint.setText(HINT_MOVE_UP);
        panel.addView(recordingHint);

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(panel, params);
        setVisibility(View.INVISIBLE);
    }

    /**
     * To be called from the talk button's OnTouchListener.
     */
    public boolean onPressToSpeakBtnTouch(View v, MotionEvent event, MyVoiceRecorderCallback callback) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setPressed(true);
                startRecording();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (recording) {
                    // getY is relative to the touched button, so a negative value means the finger
                    // is above the button's top edge.
                    boolean cancelZone = event.getY() < 0;
                    recordingHint.setText(cancelZone ? HINT_RELEASE : HINT_MOVE_UP);
                    recordingHint.setBackgroundColor(cancelZone ? 0xFFD9534F : Color.TRANSPARENT);
                }
                return true;
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                // The same above-the-edge test as ACTION_MOVE decides at release whether to cancel
                // or send.
                if (event.getY() < 0) {
                    discardRecording();
                } else {
                    finishRecording(callback);
                }
                return true;
            // Any other action value, including ACTION_CANCEL and multi-touch pointer actions
            // (their getAction carries the pointer index), stops the recording and deletes its
            // file.
            default:
                v.setPressed(false);
                discardRecording();
                return false;
        }
    }

    private void startRecording() {
        // A repeated ACTION_DOWN while recording is ignored, so the running recorder and its file
        // are not replaced.
        if (recording) {
            return;
        }
        String folder = AppPathManager.getInstance().getMyVoiceTempPath();
        File dir = new File(folder);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The millisecond timestamp gives each recording its own file name.
        voiceFile = new File(dir, "voice_" + System.currentTimeMillis() + ".m4a");
        recorder = new MediaRecorder();
        try {
            // MediaRecorder needs this order: source, output format, encoder, then parameters and
            // output file, then prepare and start. Setting the encoder before the format throws
            // IllegalStateException.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setAudioChannels(1);
            recorder.setAudioSamplingRate(16000);
            // Mono audio at 16000 Hz and 32000 bit/s comes to about 4000 bytes per second of
            // speech.
            recorder.setAudioEncodingBitRate(32000);
            recorder.setOutputFile(voiceFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            T.log("MyVoiceRecorderView start failed: " + e.toString());
            T.show("录音失败，请检查录音权限");
            releaseRecorder();
            deleteVoiceFile();
            return;
        }
        // The flag is set only after start() succeeds, so stopRecording never calls stop() on an
        // unstarted recorder.
        recording = true;
        startTime = SystemClock.elapsedRealtime();
        recordingHint.setText(HINT_MOVE_UP);
        recordingHint.setBackgroundColor(Color.TRANSPARENT);
        recordingTime.setText("0\"");
        setVisibility(View.VISIBLE);
        handler.post(tick);
    }

    /**
     * Stops the recorder; the recorded seconds, or -1 when the recording failed.
     */
    private int stopRecording() {
        if (!recording) {
            return -1;
        }
        recording = false;
        handler.removeCallbacks(tick);
        setVisibility(View.INVISIBLE);
        // The length is measured before stop() and truncated: 1.9 s gives 1, and 0.8 s gives 0,
        // which finishRecording reports as too short.
        int seconds = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
        try {
            // stop() throws RuntimeException when no valid audio was captured, for example when
            // released right after pressing. That case is reported as -1.
            recorder.stop();
        } catch (RuntimeException e) {
            T.log("MyVoiceRecorderView stop failed: " + e.toString());
            seconds = -1;
        }
        releaseRecorder();
        return seconds;
    }

    private void finishRecording(MyVoiceRecorderCallback callback) {
        if (!recording) {
            return;
        }
        int seconds = stopRecording();
        // This covers the -1 from a failed stop, or a file that was never written.
        if (seconds < 0 || voiceFile == null || !voiceFile.exists()) {
            T.show("录音失败");
            deleteVoiceFile();
        } else if (seconds < 1) {
            T.show("录音时间太短");
            deleteVoiceFile();
        } else if (callback != null) {
            callback.onVoiceRecordComplete(voiceFile.getAbsolutePath(), seconds);
        }
    }

    /**
     * Does nothing when not recording, so repeated cancels or a detach after a finished recording
     * leave the kept file alone.
     */
    private void discardRecording() {
        if (recording) {
            stopRecording();
            deleteVoiceFile();
        }
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    private void deleteVoiceFile() {
        if (voiceFile != null && voiceFile.exists()) {
            voiceFile.delete();
        }
        // The reference is cleared even if delete() failed, so a later call never touches an old
        // file.
        voiceFile = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        discardRecording();
    }

    private static int dp(Context context, float dp) {
        return VoiceButtonUtil.dp2px(context, dp);
    }
}
