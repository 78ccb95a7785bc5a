/* Replacement for the unserved DanmakuFlameMaster library: a small replacement written from the
 * app's calls. The display a danmaku view draws on, as handed to its parser. */
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.IDisplayer;

public class AndroidDisplayer implements IDisplayer {

    private final float density;

    public AndroidDisplayer(float density) {
        this.density = density;
    }

    @Override
    public float getDensity() {
        return density;
    }
}
