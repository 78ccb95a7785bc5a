/* Replacement for the unserved DanmakuFlameMaster library: a small replacement written from the
 * app's calls. One danmaku: its text, look and the clock time at which it appears. */
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {

    /** Scrolls from the right edge to the left. */
    public static final int TYPE_SCROLL_RL = 1;
    /** Stands still, centred, in the top lines. */
    public static final int TYPE_FIX_TOP = 5;

    public CharSequence text;
    public int padding;
    /** Above 0 the danmaku is shown even when every line is taken. */
    public byte priority;
    public boolean isLive;
    public float textSize;
    public int textColor;

    private final int type;
    private long time;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /** Clock time (ms) at which it appears. */
    public void setTime(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }
}
