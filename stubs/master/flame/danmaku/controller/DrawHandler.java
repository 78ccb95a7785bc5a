/* Replacement for the unserved DanmakuFlameMaster library: a small replacement written from the
 * app's calls. The danmaku clock (ms since start, not counting pauses) and the callback of a danmaku view. */
package master.flame.danmaku.controller;

import android.os.SystemClock;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

public class DrawHandler {

    public interface Callback {
        void prepared();

        void updateTimer(DanmakuTimer timer);

        void danmakuShown(BaseDanmaku danmaku);

        void drawingFinished();
    }

    private long startedAt = -1;
    private long pausedAt = -1;

    public void start() {
        startedAt = SystemClock.uptimeMillis();
        pausedAt = -1;
    }

    public void pause() {
        if (startedAt >= 0 && pausedAt < 0) {
            pausedAt = SystemClock.uptimeMillis();
        }
    }

    public void resume() {
        if (pausedAt >= 0) {
            startedAt += SystemClock.uptimeMillis() - pausedAt;
            pausedAt = -1;
        }
    }

    public void stop() {
        startedAt = -1;
        pausedAt = -1;
    }

    public long currentTime() {
        if (startedAt < 0) {
            return 0;
        }
        long now = pausedAt >= 0 ? pausedAt : SystemClock.uptimeMillis();
        return now - startedAt;
    }
}
