/* Stand-in for the unserved Gensee live-class SDK: whether the doc view only shows (SIGHT) or takes
 * annotations (EDIT). */
package com.gensee.doc;

public enum CtrlMode {
    SIGHT,
    EDIT
}
