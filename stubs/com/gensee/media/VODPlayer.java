/* Stand-in for the unserved Gensee live-class SDK: the replay player. There is no replay service here, so
 * a recording has nothing in it: play answers onInit(0, true, 0, no documents), and pause, resume, stop
 * and seek answer as a player with an empty recording would (a seek lands at 0). Answers arrive on the
 * main thread after the call returns. */
package com.gensee.media;

import android.os.Handler;
import android.os.Looper;

import com.gensee.entity.DocInfo;
import com.gensee.taskret.OnTaskRet;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;

import java.util.ArrayList;

public class VODPlayer extends GSOLPlayer {

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnOLPlayListener listener;
    private PlaySpeed speed = PlaySpeed.SPEED_NORMAL;
    private GSVideoView videoView;
    private GSDocViewGx docView;
    private boolean playing;
    private boolean paused;
    private final int duration = 0;

    public boolean play(String vodId, OnOLPlayListener listener, String cachePath, boolean isDownload) {
        this.listener = listener;
        if (vodId == null || vodId.length() == 0) {
            post(new Report() {
                @Override
                void to(OnOLPlayListener l) {
                    l.onError(1);
                }
            });
            return false;
        }
        playing = true;
        paused = false;
        post(new Report() {
            @Override
            void to(OnOLPlayListener l) {
                l.onInit(0, true, duration, new ArrayList<DocInfo>());
            }
        });
        return true;
    }

    public boolean pause() {
        if (!playing || paused) {
            return false;
        }
        paused = true;
        post(new Report() {
            @Override
            void to(OnOLPlayListener l) {
                l.onPlayPause();
            }
        });
        return true;
    }

    public boolean resume() {
        if (!playing || !paused) {
            return false;
        }
        paused = false;
        post(new Report() {
            @Override
            void to(OnOLPlayListener l) {
                l.onPlayResume();
            }
        });
        return true;
    }

    public boolean stop() {
        if (!playing) {
            return false;
        }
        playing = false;
        paused = false;
        post(new Report() {
            @Override
            void to(OnOLPlayListener l) {
                l.onPlayStop();
            }
        });
        return true;
    }

    public boolean seekTo(int position) {
        if (!playing) {
            return false;
        }
        final int pos = Math.max(0, Math.min(position, duration));
        post(new Report() {
            @Override
            void to(OnOLPlayListener l) {
                l.onSeek(pos);
            }
        });
        return true;
    }

    public boolean setSpeed(PlaySpeed speed, OnTaskRet ret) {
        this.speed = speed;
        if (ret != null) {
            final OnTaskRet r = ret;
            main.post(new Runnable() {
                @Override
                public void run() {
                    r.onTaskRet(true, 0, "");
                }
            });
        }
        return true;
    }

    public void setGSVideoView(GSVideoView view) {
        videoView = view;
    }

    public void setGSDocViewGx(GSDocViewGx view) {
        docView = view;
    }

    public void release() {
        playing = false;
        paused = false;
        listener = null;
        videoView = null;
        docView = null;
    }

    private abstract static class Report {
        abstract void to(OnOLPlayListener l);
    }

    private void post(final Report report) {
        main.post(new Runnable() {
            @Override
            public void run() {
                OnOLPlayListener l = listener;
                if (l != null) {
                    report.to(l);
                }
            }
        });
    }
}
