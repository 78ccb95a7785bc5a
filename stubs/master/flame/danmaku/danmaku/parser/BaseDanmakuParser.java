/* Replacement for the unserved DanmakuFlameMaster library: a small replacement written from the
 * app's calls. Source of the danmaku a view starts with; the view hands it its display. */
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.Danmakus;

public abstract class BaseDanmakuParser {

    private IDisplayer displayer;
    private Danmakus danmakus;

    protected abstract Danmakus parse();

    public BaseDanmakuParser setDisplayer(IDisplayer displayer) {
        this.displayer = displayer;
        return this;
    }

    public IDisplayer getDisplayer() {
        return displayer;
    }

    /** The parsed danmaku, parsed once. */
    public Danmakus getDanmakus() {
        if (danmakus == null) {
            danmakus = parse();
            if (danmakus == null) {
                danmakus = new Danmakus();
            }
        }
        return danmakus;
    }
}
