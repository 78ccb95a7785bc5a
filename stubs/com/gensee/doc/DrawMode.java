/* Stand-in for the unserved Gensee live-class SDK: the annotation tool of the doc view. */
package com.gensee.doc;

public enum DrawMode {
    PEN,
    ERASE,
    ERASE_ALL
}
