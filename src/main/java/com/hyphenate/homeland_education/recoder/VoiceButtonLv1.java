/*
 * A horizontal row that builds its own children in code (a voice icon, a weighted spacer and a
 * duration label) and plays the audio file at the path given to setPlayPath when it is clicked.
 * Each click either pauses a playing MediaPlayer, or resets it, loads the path, prepares it
 * synchronously and starts it. The icon swaps between a playing animation and an idle animation to
 * match. The player is created in the constructor, released and nulled on detach, and recreated on
 * reattach.
 */
package com.hyphenate.homeland_education.recoder;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.util.T;

import java.io.IOException;

/**
 * @Description:I级别的语音播放器
 */
public class VoiceButtonLv1 extends LinearLayout implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, View.OnClickListener {

    TextView emptyTextView;
    TextView textTime;
    ImageView voiceImage;

    AnimationDrawable animationDrawable;

    private int ImageVocieWidth;
    private int ImageVocieHeight;
    private int mTextViewMargin;
    private int mImageViewMargin;

    Context mContext;

    MediaPlayer mPlayer;//媒体播放器

    String voicePath;

    public VoiceButtonLv1(Context context) {
        this(context, null);
    }

    public VoiceButtonLv1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceButtonLv1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context);
        initView(context);

    }

    /**
     * Converts the fixed dp sizes to pixels once; it must run before initView, which reads these
     * fields to size and space the icon.
     */
    private void initData(Context context) {
        this.mContext = context;
        ImageVocieWidth = VoiceButtonUtil.dp2px(context, 30);
        ImageVocieHeight = VoiceButtonUtil.dp2px(context, 22);
        mTextViewMargin = VoiceButtonUtil.dp2px(context, 12);
        mImageViewMargin = VoiceButtonUtil.dp2px(context, 6);
    }

    private void initView(Context context) {
        // Created here so a click works even before the view is attached; onAttachedToWindow only
        // builds a new one when onDetachedFromWindow has released this one.
        mPlayer = new MediaPlayer();
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundResource(R.drawable.voice_bg_lv1);
        voiceImage = new ImageView(context);
        voiceImage.setImageResource(R.drawable.icon_voice03);
        LinearLayout.LayoutParams voiceImageLayoutParams = new LinearLayout.LayoutParams(ImageVocieWidth, ImageVocieHeight);
        voiceImageLayoutParams.topMargin = mImageViewMargin;
        voiceImageLayoutParams.bottomMargin = mImageViewMargin;
        voiceImageLayoutParams.leftMargin = mImageViewMargin * 2;
        voiceImage.setLayoutParams(voiceImageLayoutParams);
        addView(voiceImage);
        emptyTextView = new TextView(context);
        // Zero width with weight 1 makes this empty view take all leftover width, which pushes the
        // duration label to the right edge.
        LinearLayout.LayoutParams emptyTextViewLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        emptyTextViewLayoutParams.weight = 1;
        emptyTextView.setLayoutParams(emptyTextViewLayoutParams);
        addView(emptyTextView);
        textTime = new TextView(context);
        LinearLayout.LayoutParams timeParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        timeParams.rightMargin = dp2px(context, 8);
        textTime.setLayoutParams(timeParams);
        addView(textTime);
        setOnClickListener(this);
    }


    // 设置语音时长文本
    public void setVoiceLengthText(String str) {
        textTime.setText(str);
    }

    /**
     * Turns milliseconds into a seconds label: 75000 gives time 75, minute 1 and "1'15\"", 30500
     * gives "30\"", and anything under 1000 gives "1\"" so a short clip never shows zero. 59500 is
     * above 59000, so it gives minute 0 and "0'59\"". A null argument throws on unboxing.
     */
    public String formatTime(Long timeLong) {
        if (timeLong > 59000) {
            int time = (int) (timeLong / 1000);
            int minute = time / 60;
            return minute + "'" + (time - minute * 60) + "\"";
        } else if (timeLong < 1000) {
            return "1\"";
        } else {
            return (timeLong / 1000) + "\"";
        }

    }


    @Override
    public void onCompletion(MediaPlayer mp) {
        // Playback has reached the end, so the icon goes back to the idle animation list; the cast
        // requires that drawable to be an animation-list.
        voiceImage.setImageResource(R.drawable.voicebutton_animlist_idle);
        animationDrawable = (AnimationDrawable) voiceImage.getDrawable();
        animationDrawable.start();
    }

    @Override
    public void onClick(View v) {
        // With no path there is nothing to load, so the click is logged and ignored.
        if (TextUtils.isEmpty(voicePath)) {
            Log.e("test", "未设置声音路径");
            return;
        }
        // Stream type and both listeners are set again on every click, before the play or pause
        // decision.
        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mPlayer.setOnPreparedListener(this);//设置准备监听
        mPlayer.setOnCompletionListener(this);//设置完成监听
        // A second click while playing only pauses. The next click falls through to reset, so
        // playback starts over from the beginning instead of resuming.
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
            voiceImage.setImageResource(R.drawable.voicebutton_animlist_idle);
            animationDrawable = (AnimationDrawable) voiceImage.getDrawable();
            animationDrawable.start();
            return;
        }
        // reset returns the player to the idle state, which setDataSource needs after an earlier
        // play or pause.
        mPlayer.reset();

        try {
            mPlayer.setDataSource(voicePath);
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("test", "media setDataSource出现异常:" + e.toString());
            return;
        }
        try {
            // prepare blocks the calling thread until the file is ready, which is why onPrepared
            // has nothing to do and start follows directly.
            mPlayer.prepare();//准备,非异步
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("test", "media prepare出现异常:" + e.toString());
            return;
        }

        // Just after reset and prepare the player has not started yet, so this check normally
        // takes the start branch.
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
            voiceImage.setImageResource(R.drawable.voicebutton_animlist_idle);
            animationDrawable = (AnimationDrawable) voiceImage.getDrawable();
            animationDrawable.start();
        } else {

            mPlayer.start();
            voiceImage.setImageResource(R.drawable.voicebutton_animlist);
            animationDrawable = (AnimationDrawable) voiceImage.getDrawable();
            animationDrawable.start();
        }
    }

    /**
     * Left empty because preparation is synchronous in onClick.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
    }

    public void setPlayPath(String playPath) {
        T.log("setPlayPath:" + playPath);
        voicePath = playPath;
    }

    public int dp2px(Context context, float dp) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
        return (int) px;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Recreates the player only if an earlier detach released and nulled it.
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        T.log("onDetachedFromWindowonDetachedFromWindowonDetachedFromWindow");
        // Stops playback before release, then nulls the field so the next attach builds a fresh
        // player.
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.stop();
        }
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }
}
