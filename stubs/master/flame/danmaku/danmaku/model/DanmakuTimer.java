/* Replacement for the unserved DanmakuFlameMaster library: a small replacement written from the
 * app's calls. The danmaku clock's current time as passed to Callback.updateTimer. */
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {

    public long currMillisecond;

    public long update(long millisecond) {
        long elapsed = millisecond - currMillisecond;
        currMillisecond = millisecond;
        return elapsed;
    }
}
