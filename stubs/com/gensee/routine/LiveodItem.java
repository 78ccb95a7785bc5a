/* Stand-in for the unserved Gensee live-class SDK: a recorded clip played into a live room (live-on-demand).
 * The stand-in room plays none, so none is ever handed out. */
package com.gensee.routine;

public class LiveodItem {
}
