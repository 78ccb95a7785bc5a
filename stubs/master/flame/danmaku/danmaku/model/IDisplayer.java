/* Replacement for the unserved DanmakuFlameMaster library: a small replacement written from the
 * app's calls. Drawing styles and the screen density of the display. */
package master.flame.danmaku.danmaku.model;

public interface IDisplayer {

    int DANMAKU_STYLE_DEFAULT = -1;
    int DANMAKU_STYLE_NONE = 0;
    int DANMAKU_STYLE_SHADOW = 1;
    int DANMAKU_STYLE_STROKEN = 2;

    float getDensity();
}
