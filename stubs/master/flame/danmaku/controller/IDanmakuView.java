/* Replacement for the unserved DanmakuFlameMaster library: a small replacement written from the
 * app's calls. The calls the app makes on its danmaku view. */
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public interface IDanmakuView {

    void setCallback(DrawHandler.Callback callback);

    /** Loads the parser's danmaku with the given settings; then calls Callback.prepared(). */
    void prepare(BaseDanmakuParser parser, DanmakuContext config);

    boolean isPrepared();

    boolean isPaused();

    void start();

    void pause();

    void resume();

    void release();

    void showFPS(boolean show);

    void enableDanmakuDrawingCache(boolean enable);

    void addDanmaku(BaseDanmaku item);

    /** Time on the danmaku clock, in ms since start(), not counting pauses. */
    long getCurrentTime();
}
