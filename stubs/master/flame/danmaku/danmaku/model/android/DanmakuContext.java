/* Replacement for the unserved DanmakuFlameMaster library: a small replacement written from the
 * app's calls. The settings of a danmaku view, built in a chain from create(). */
package master.flame.danmaku.danmaku.model.android;

import java.util.HashMap;
import java.util.Map;

import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.parser.DanmakuFactory;

public class DanmakuContext {

    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory();

    public int danmakuStyle = IDisplayer.DANMAKU_STYLE_DEFAULT;
    public float[] danmakuStyleValues = new float[0];
    public boolean duplicateMergingEnabled;
    /** Multiplies the time a scrolling danmaku takes to cross the view. */
    public float scrollSpeedFactor = 1f;
    public float scaleTextSize = 1f;
    /** Vertical gap between lines, in pixels. */
    public int margin;
    public final Map<Integer, Integer> maximumLines = new HashMap<>();
    public final Map<Integer, Boolean> overlappingPrevented = new HashMap<>();

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    /** A style of IDisplayer (e.g. DANMAKU_STYLE_STROKEN) and its values (stroke width). */
    public DanmakuContext setDanmakuStyle(int style, float... values) {
        this.danmakuStyle = style;
        this.danmakuStyleValues = values == null ? new float[0] : values;
        return this;
    }

    /** Whether a text already on screen is dropped when added again. */
    public DanmakuContext setDuplicateMergingEnabled(boolean enabled) {
        this.duplicateMergingEnabled = enabled;
        return this;
    }

    public DanmakuContext setScrollSpeedFactor(float factor) {
        this.scrollSpeedFactor = factor;
        return this;
    }

    public DanmakuContext setScaleTextSize(float scale) {
        this.scaleTextSize = scale;
        return this;
    }

    /** Per danmaku type, how many lines it may use. */
    public DanmakuContext setMaximumLines(Map<Integer, Integer> maxLinesPair) {
        maximumLines.clear();
        if (maxLinesPair != null) {
            maximumLines.putAll(maxLinesPair);
        }
        return this;
    }

    /** Per danmaku type, whether one that finds no free line is dropped rather than overlapped. */
    public DanmakuContext preventOverlapping(Map<Integer, Boolean> preventPair) {
        overlappingPrevented.clear();
        if (preventPair != null) {
            overlappingPrevented.putAll(preventPair);
        }
        return this;
    }

    public DanmakuContext setDanmakuMargin(int margin) {
        this.margin = margin;
        return this;
    }
}
