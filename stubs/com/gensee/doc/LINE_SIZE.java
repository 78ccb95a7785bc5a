/* Stand-in for the unserved Gensee live-class SDK: annotation stroke widths (light, medium, heavy). */
package com.gensee.doc;

public enum LINE_SIZE {
    L,
    M,
    H
}
