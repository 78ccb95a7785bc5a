/* Replacement for the unserved GSYVideoPlayer library: a small replacement written from the app's
 * calls. A FrameLayout around a platform VideoView: a top bar with back button and title, a
 * cover (thumb) with a start button until the video plays, and a bottom bar with play/pause,
 * times, a seek bar and a fullscreen button. startWindowFullscreen shows a second player over the
 * whole activity that continues at the same position; leaving it hands the position back. */
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.util.Locale;

/**
 * Builds its child views in code and drives a platform VideoView, with a Runnable that refreshes
 * the seek bar and time labels every 500 ms while the video plays. The flags started,
 * pausedByLifecycle and fullscreenCopy record whether playback was begun, paused by onVideoPause,
 * or belongs to a fullscreen copy, which reports no onPrepared. startWindowFullscreen registers
 * the copy with GSYVideoManager, and leaving it through backFromWindowFull calls
 * returnFromFullscreen, which seeks this player to the copy's position.
 */
public class StandardGSYVideoPlayer extends FrameLayout {

    private final VideoView videoView;
    private final FrameLayout thumbContainer;
    private final ImageView startButton;
    private final LinearLayout topBar;
    private final ImageView backButton;
    private final TextView titleTextView;
    private final LinearLayout bottomBar;
    private final ImageView playButton;
    private final TextView currentTime;
    private final TextView totalTime;
    private final SeekBar seekBar;
    private final ImageView fullscreenButton;
    private final ImageView lockButton;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private String url;
    private String title;
    private GSYSampleCallBack callBack;
    private LockClickListener lockClickListener;
    private boolean needLockFull;
    private boolean touchWidget = true;
    private boolean started;
    private boolean locked;
    private boolean pausedByLifecycle;
    private int pausedPosition;
    private int startPosition;
    private boolean fullscreenCopy;
    private float downX;
    private int downPosition;
    private boolean seekingByDrag;

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (videoView.isPlaying()) {
                handler.postDelayed(this, 500);
            }
        }
    };

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);

        videoView = new VideoView(context);
        LayoutParams videoParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        videoParams.gravity = Gravity.CENTER;
        addView(videoView, videoParams);

        thumbContainer = new FrameLayout(context);
        addView(thumbContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        topBar = new LinearLayout(context);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        topBar.setBackgroundColor(0x66000000);
        backButton = icon(Icon.BACK);
        topBar.addView(backButton, new LinearLayout.LayoutParams(dp(40), dp(40)));
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleTextView.setSingleLine(true);
        titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        topBar.addView(titleTextView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        LayoutParams topParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        topParams.gravity = Gravity.TOP;
        addView(topBar, topParams);

        startButton = icon(Icon.PLAY);
        LayoutParams startParams = new LayoutParams(dp(56), dp(56));
        startParams.gravity = Gravity.CENTER;
        addView(startButton, startParams);

        bottomBar = new LinearLayout(context);
        bottomBar.setOrientation(LinearLayout.HORIZONTAL);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        bottomBar.setBackgroundColor(0x66000000);
        playButton = icon(Icon.PLAY);
        bottomBar.addView(playButton, new LinearLayout.LayoutParams(dp(40), dp(40)));
        currentTime = timeText();
        bottomBar.addView(currentTime);
        seekBar = new SeekBar(context);
        bottomBar.addView(seekBar, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        totalTime = timeText();
        bottomBar.addView(totalTime);
        fullscreenButton = icon(Icon.FULLSCREEN);
        bottomBar.addView(fullscreenButton, new LinearLayout.LayoutParams(dp(40), dp(40)));
        LayoutParams bottomParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        bottomParams.gravity = Gravity.BOTTOM;
        addView(bottomBar, bottomParams);

        lockButton = icon(Icon.UNLOCKED);
        LayoutParams lockParams = new LayoutParams(dp(40), dp(40));
        lockParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        lockParams.leftMargin = dp(12);
        addView(lockButton, lockParams);
        lockButton.setVisibility(GONE);

        OnClickListener toggle = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!started) {
                    startPlayLogic();
                } else if (videoView.isPlaying()) {
                    videoView.pause();
                    showPlaying(false);
                } else {
                    videoView.start();
                    showPlaying(true);
                }
            }
        };
        startButton.setOnClickListener(toggle);
        playButton.setOnClickListener(toggle);
        lockButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                locked = !locked;
                lockButton.setImageDrawable(new Icon(locked ? Icon.LOCKED : Icon.UNLOCKED));
                int bars = locked ? GONE : VISIBLE;
                topBar.setVisibility(bars);
                bottomBar.setVisibility(bars);
                if (lockClickListener != null) {
                    lockClickListener.onClick(v, locked);
                }
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int value, boolean fromUser) {
                if (fromUser) {
                    videoView.seekTo(value);
                    currentTime.setText(format(value));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                thumbContainer.setVisibility(GONE);
                seekBar.setMax(videoView.getDuration());
                totalTime.setText(format(videoView.getDuration()));
                if (startPosition > 0) {
                    videoView.seekTo(startPosition);
                    startPosition = 0;
                }
                showPlaying(true);
                if (callBack != null && !fullscreenCopy) {
                    callBack.onPrepared(url, title);
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                showPlaying(false);
                updateProgress();
            }
        });
    }

    /** Sets the video and its title; playback starts with startPlayLogic or the start button. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        // The cacheWithPlay argument is ignored here, so the stream is never cached, unlike
        // GSYVideoPlayer, where true caches the video while it plays.
        this.url = url;
        this.title = title;
        titleTextView.setText(title);
        started = false;
        thumbContainer.setVisibility(VISIBLE);
        showPlaying(false);
        return !TextUtils.isEmpty(url);
    }

    public void startPlayLogic() {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        started = true;
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
        showPlaying(true);
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    /** The player in use: the fullscreen one while it is shown, else this one. */
    public StandardGSYVideoPlayer getCurrentPlayer() {
        StandardGSYVideoPlayer full = GSYVideoManager.fullscreenPlayerOf(this);
        return full != null ? full : this;
    }

    /** Whether dragging across the video seeks. */
    public void setIsTouchWiget(boolean isTouchWiget) {
        this.touchWidget = isTouchWiget;
    }

    public void onVideoPause() {
        if (videoView.isPlaying()) {
            pausedPosition = videoView.getCurrentPosition();
            videoView.pause();
            pausedByLifecycle = true;
            showPlaying(false);
        }
    }

    /** Continues what onVideoPause stopped; with seek, from the position it had then. */
    public void onVideoResume(boolean seek) {
        if (pausedByLifecycle) {
            pausedByLifecycle = false;
            if (seek) {
                videoView.seekTo(pausedPosition);
            }
            videoView.start();
            showPlaying(true);
        }
    }

    public void release() {
        handler.removeCallbacks(progress);
        videoView.stopPlayback();
        started = false;
    }

    /**
     * Shows this video in a player covering the activity, continuing from the current position;
     * this one pauses until the fullscreen player is left.
     *
     * @param actionBar hide the action bar meanwhile
     * @param statusBar hide the status bar meanwhile
     */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = activityOf(context);
        if (activity == null) {
            return this;
        }
        StandardGSYVideoPlayer existing = GSYVideoManager.fullscreenPlayerOf(this);
        if (existing != null) {
            return existing;
        }
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        final StandardGSYVideoPlayer full = new StandardGSYVideoPlayer(activity);
        full.fullscreenCopy = true;
        full.needLockFull = needLockFull;
        full.lockButton.setVisibility(needLockFull ? VISIBLE : GONE);
        full.lockClickListener = lockClickListener;
        full.touchWidget = touchWidget;
        full.setUp(url, false, title);
        OnClickListener back = new OnClickListener() {
            @Override
            public void onClick(View v) {
                GSYVideoManager.backFromWindowFull(v.getContext());
            }
        };
        full.backButton.setOnClickListener(back);
        full.fullscreenButton.setOnClickListener(back);
        boolean wasPlaying = videoView.isPlaying();
        int position = videoView.getCurrentPosition();
        if (wasPlaying) {
            videoView.pause();
            showPlaying(false);
        }
        content.addView(full, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = activity.getWindow();
        if (statusBar) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (actionBar && activity.getActionBar() != null) {
            activity.getActionBar().hide();
        }
        GSYVideoManager.enterFullscreen(this, full, actionBar, statusBar);
        if (started || wasPlaying) {
            full.startPosition = position;
            full.startPlayLogic();
        }
        return full;
    }

    /** Called by GSYVideoManager when the fullscreen player of this one is taken away. */
    public void returnFromFullscreen(StandardGSYVideoPlayer full) {
        int position = full.videoView.getCurrentPosition();
        boolean playing = full.videoView.isPlaying();
        full.release();
        if (started) {
            if (position > 0) {
                videoView.seekTo(position);
            }
            if (playing) {
                videoView.start();
                showPlaying(true);
            }
        }
        if (callBack != null) {
            callBack.onQuitFullscreen(url, title);
        }
    }

    /**
     * Follows a rotation: landscape opens the fullscreen player, portrait leaves it. The
     * orientation helper needs no change here; it already follows the device itself.
     */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
            boolean hideActionBar, boolean hideStatusBar) {
        boolean inFull = GSYVideoManager.fullscreenPlayerOf(this) != null;
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!inFull) {
                startWindowFullscreen(activity, hideActionBar, hideStatusBar);
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && inFull) {
            GSYVideoManager.backFromWindowFull(activity);
        }
    }

    public void setThumbImageView(View view) {
        thumbContainer.removeAllViews();
        if (view != null) {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            thumbContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setNeedLockFull(boolean needLockFull) {
        this.needLockFull = needLockFull;
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        this.callBack = callBack;
    }

    public void setLockClickListener(LockClickListener listener) {
        this.lockClickListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return locked && ev.getX() > lockButton.getRight() + dp(8);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked || !touchWidget || !started) {
            return locked;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downPosition = videoView.getCurrentPosition();
                seekingByDrag = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                if (Math.abs(dx) > dp(16) && videoView.getDuration() > 0) {
                    seekingByDrag = true;
                    int target = (int) (downPosition + dx / Math.max(1, getWidth()) * videoView.getDuration());
                    target = Math.max(0, Math.min(videoView.getDuration(), target));
                    currentTime.setText(format(target));
                    seekBar.setProgress(target);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (seekingByDrag) {
                    videoView.seekTo(seekBar.getProgress());
                } else {
                    int bars = topBar.getVisibility() == VISIBLE ? GONE : VISIBLE;
                    topBar.setVisibility(bars);
                    bottomBar.setVisibility(bars);
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(progress);
        super.onDetachedFromWindow();
    }

    private void showPlaying(boolean playing) {
        playButton.setImageDrawable(new Icon(playing ? Icon.PAUSE : Icon.PLAY));
        startButton.setVisibility(playing ? GONE : VISIBLE);
        handler.removeCallbacks(progress);
        if (playing) {
            handler.post(progress);
        }
    }

    private void updateProgress() {
        int position = videoView.getCurrentPosition();
        int duration = videoView.getDuration();
        if (duration > 0) {
            seekBar.setMax(duration);
            totalTime.setText(format(duration));
        }
        seekBar.setProgress(position);
        currentTime.setText(format(position));
    }

    private static String format(int ms) {
        int seconds = Math.max(0, ms) / 1000;
        int h = seconds / 3600;
        int m = seconds / 60 % 60;
        int s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }

    private TextView timeText() {
        TextView t = new TextView(getContext());
        t.setTextColor(Color.WHITE);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        t.setText(format(0));
        t.setPadding(dp(4), 0, dp(4), 0);
        return t;
    }

    private ImageView icon(int kind) {
        ImageView v = new ImageView(getContext());
        v.setImageDrawable(new Icon(kind));
        int pad = dp(8);
        v.setPadding(pad, pad, pad, pad);
        return v;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** The player's white line icons, drawn in code. */
    private static final class Icon extends Drawable {
        static final int PLAY = 0;
        static final int PAUSE = 1;
        static final int BACK = 2;
        static final int FULLSCREEN = 3;
        static final int LOCKED = 4;
        static final int UNLOCKED = 5;

        private final int kind;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Icon(int kind) {
            this.kind = kind;
            paint.setColor(Color.WHITE);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }

        @Override
        public void draw(Canvas canvas) {
            float l = getBounds().left;
            float t = getBounds().top;
            float w = getBounds().width();
            float h = getBounds().height();
            float s = Math.min(w, h);
            paint.setStrokeWidth(Math.max(2f, s / 10f));
            switch (kind) {
                case PLAY: {
                    android.graphics.Path p = new android.graphics.Path();
                    p.moveTo(l + w * 0.25f, t + h * 0.15f);
                    p.lineTo(l + w * 0.85f, t + h * 0.5f);
                    p.lineTo(l + w * 0.25f, t + h * 0.85f);
                    p.close();
                    paint.setStyle(Paint.Style.FILL);
                    canvas.drawPath(p, paint);
                    break;
                }
                case PAUSE:
                    paint.setStyle(Paint.Style.FILL);
                    canvas.drawRect(l + w * 0.25f, t + h * 0.15f, l + w * 0.42f, t + h * 0.85f, paint);
                    canvas.drawRect(l + w * 0.58f, t + h * 0.15f, l + w * 0.75f, t + h * 0.85f, paint);
                    break;
                case BACK:
                    paint.setStyle(Paint.Style.STROKE);
                    canvas.drawLine(l + w * 0.65f, t + h * 0.2f, l + w * 0.35f, t + h * 0.5f, paint);
                    canvas.drawLine(l + w * 0.35f, t + h * 0.5f, l + w * 0.65f, t + h * 0.8f, paint);
                    break;
                case FULLSCREEN:
                    paint.setStyle(Paint.Style.STROKE);
                    float a = 0.15f;
                    float b = 0.4f;
                    float c = 0.85f;
                    float d = 0.6f;
                    canvas.drawLine(l + w * a, t + h * a, l + w * b, t + h * a, paint);
                    canvas.drawLine(l + w * a, t + h * a, l + w * a, t + h * b, paint);
                    canvas.drawLine(l + w * c, t + h * a, l + w * d, t + h * a, paint);
                    canvas.drawLine(l + w * c, t + h * a, l + w * c, t + h * b, paint);
                    canvas.drawLine(l + w * a, t + h * c, l + w * b, t + h * c, paint);
                    canvas.drawLine(l + w * a, t + h * c, l + w * a, t + h * d, paint);
                    canvas.drawLine(l + w * c, t + h * c, l + w * d, t + h * c, paint);
                    canvas.drawLine(l + w * c, t + h * c, l + w * c, t + h * d, paint);
                    break;
                default:
                    paint.setStyle(Paint.Style.FILL);
                    canvas.drawRect(l + w * 0.25f, t + h * 0.5f, l + w * 0.75f, t + h * 0.85f, paint);
                    paint.setStyle(Paint.Style.STROKE);
                    float left = kind == LOCKED ? 0.35f : 0.5f;
                    float right = kind == LOCKED ? 0.65f : 0.8f;
                    canvas.drawArc(new android.graphics.RectF(l + w * left, t + h * 0.15f, l + w * right,
                            t + h * 0.65f), 180, 180, false, paint);
                    break;
            }
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }

        @Override
        public int getIntrinsicWidth() {
            return 48;
        }

        @Override
        public int getIntrinsicHeight() {
            return 48;
        }
    }
}
