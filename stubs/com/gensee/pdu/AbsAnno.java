/* Stand-in for the unserved Gensee live-class SDK: an annotation drawn on a doc page. The stand-in room
 * carries no annotations, so none is ever handed out. */
package com.gensee.pdu;

public abstract class AbsAnno {
}
