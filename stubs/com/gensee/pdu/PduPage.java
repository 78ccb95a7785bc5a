/* Stand-in for the unserved Gensee live-class SDK: a page of a document opened in a live room. A page
 * opened from a picture carries it (PNG data); other pages are blank. */
package com.gensee.pdu;

public class PduPage {

    private final int pageId;
    private final String fullText;
    private final byte[] data;

    public PduPage(int pageId, String fullText, byte[] data) {
        this.pageId = pageId;
        this.fullText = fullText;
        this.data = data;
    }

    public int getPageId() {
        return pageId;
    }

    /** The page's text; blank pages and pictures have none. */
    public String getFullText() {
        return fullText;
    }

    /** The page image as PNG data, empty for a blank page. */
    public byte[] getData() {
        return data;
    }
}
