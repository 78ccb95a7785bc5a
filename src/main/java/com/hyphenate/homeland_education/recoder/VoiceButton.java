/*
 * Plays the voice at the path or url from setPlayPath when the button is tapped, using a new
 * MediaPlayer for each play. onClick prepares the player asynchronously. onPrepared then shows the
 * formatted length, starts playback and animates the icon. Completion, an error, a second tap, a
 * new path and detaching all go through stopPlaying, which stops and releases the player and
 * restores the still icon. The preparing flag covers the gap between prepareAsync and onPrepared,
 * when isPlaying() is still false.
 */
package com.hyphenate.homeland_education.recoder;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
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
 * 语音播放按钮: plays the voice file or url set with setPlayPath when tapped; a second tap while
 * playing stops it. The length is shown once the voice has been loaded.
 */
public class VoiceButton extends LinearLayout implements View.OnClickListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    private ImageView voiceImage;
    private TextView textTime;

    private MediaPlayer mPlayer;
    private String voicePath;
    /**
     * This is true from prepareAsync until onPrepared or releasePlayer. Without it, a tap during
     * preparation would start a second player.
     */
    private boolean preparing;

    public VoiceButton(Context context) {
        this(context, null);
    }

    public VoiceButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundResource(R.drawable.voice_bg_lv1);
        int margin = VoiceButtonUtil.dp2px(context, 6);

        voiceImage = new ImageView(context);
        voiceImage.setImageResource(R.drawable.icon_voice03);
        LayoutParams imageParams = new LayoutParams(VoiceButtonUtil.dp2px(context, 30), VoiceButtonUtil.dp2px(context, 22));
        imageParams.topMargin = margin;
        imageParams.bottomMargin = margin;
        imageParams.leftMargin = margin * 2;
        voiceImage.setLayoutParams(imageParams);
        addView(voiceImage);

        View spacer = new View(context);
        LayoutParams spacerParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        spacerParams.weight = 1;
        spacer.setLayoutParams(spacerParams);
        addView(spacer);

        textTime = new TextView(context);
        LayoutParams timeParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        timeParams.rightMargin = VoiceButtonUtil.dp2px(context, 8);
        textTime.setLayoutParams(timeParams);
        addView(textTime);

        setOnClickListener(this);
    }

    public void setPlayPath(String playPath) {
        T.log("VoiceButton setPlayPath:" + playPath);
        // Setting the same path again keeps the current playback and the shown length. A null path
        // always resets.
        if (playPath != null && playPath.equals(voicePath)) {
            return;
        }
        stopPlaying();
        voicePath = playPath;
        // The length belongs to the previous voice. The new one appears only after the next
        // onPrepared.
        textTime.setText("");
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(voicePath)) {
            T.show("语音地址为空");
            return;
        }
        // A tap while playing or preparing stops playback instead of restarting it.
        if (mPlayer != null && (mPlayer.isPlaying() || preparing)) {
            stopPlaying();
            return;
        }
        mPlayer = new MediaPlayer();
        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mPlayer.setOnPreparedListener(this);
        mPlayer.setOnCompletionListener(this);
        mPlayer.setOnErrorListener(this);
        try {
            mPlayer.setDataSource(voicePath);
            preparing = true;
            // Preparing asynchronously keeps a network url from blocking the UI thread. The
            // outcome arrives in onPrepared or onError.
            mPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            T.log("VoiceButton setDataSource failed: " + e.toString());
            T.show("语音播放失败");
            // A bad path or a player-state error frees the new player at once, so mPlayer is null
            // again and the next tap starts over.
            releasePlayer();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        preparing = false;
        textTime.setText(formatTime(mp.getDuration()));
        mp.start();
        // The animation list is started by setIcon, because an AnimationDrawable does not run on
        // its own.
        setIcon(R.drawable.voicebutton_animlist);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        stopPlaying();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        T.log("VoiceButton play error: " + what + "," + extra);
        stopPlaying();
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    private void stopPlaying() {
        if (mPlayer != null) {
            try {
                // isPlaying() can throw IllegalStateException on a player in the error state.
                // Catching it lets the release below still run.
                if (mPlayer.isPlaying()) {
                    mPlayer.stop();
                }
            } catch (IllegalStateException ignored) {
            }
        }
        releasePlayer();
        setIcon(R.drawable.icon_voice03);
    }

    private void releasePlayer() {
        // preparing is reset even when there is no player, so the next tap is not read as a tap
        // during preparation.
        preparing = false;
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    private void setIcon(int resId) {
        voiceImage.setImageResource(resId);
        Drawable drawable = voiceImage.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        }
    }

    /**
     * e.g. 75000 ms gives 1'15", 30000 gives 30", under a second gives 1".
     */
    private static String formatTime(int millis) {
        // Seconds are not zero-padded, so 65000 ms shows 1'5". Durations under a second, or -1
        // when the length is unknown, show 1".
        int seconds = Math.max(1, millis / 1000);
        if (seconds >= 60) {
            return seconds / 60 + "'" + seconds % 60 + "\"";
        }
        return seconds + "\"";
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Leaving the window releases the player, so the audio does not keep playing from a view
        // that is gone.
        stopPlaying();
    }
}
