/* Replacement for the unserved DanmakuFlameMaster library: a small replacement written from the
 * app's calls. A list of danmaku, as a parser returns them. */
package master.flame.danmaku.danmaku.model.android;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class Danmakus {

    private final List<BaseDanmaku> items = new ArrayList<>();

    public Danmakus() {
    }

    public boolean addItem(BaseDanmaku item) {
        return item != null && items.add(item);
    }

    public List<BaseDanmaku> getCollection() {
        return items;
    }
}
