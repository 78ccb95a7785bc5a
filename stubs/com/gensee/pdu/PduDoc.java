/* Stand-in for the unserved Gensee live-class SDK: a document opened in a live room, with its pages and
 * the page shown now. getPrePage/getNextPage are null at the first/last page. */
package com.gensee.pdu;

import java.util.ArrayList;
import java.util.List;

public class PduDoc {

    private final int docId;
    private final String docName;
    private final List<PduPage> pages;
    private int current;

    public PduDoc(int docId, String docName, List<PduPage> pages) {
        this.docId = docId;
        this.docName = docName;
        this.pages = new ArrayList<PduPage>(pages);
    }

    public int getDocId() {
        return docId;
    }

    public String getDocName() {
        return docName;
    }

    public List<PduPage> getPages() {
        return pages;
    }

    public PduPage getCurPage() {
        return pages.isEmpty() ? null : pages.get(current);
    }

    public PduPage getPrePage() {
        return current > 0 ? pages.get(current - 1) : null;
    }

    public PduPage getNextPage() {
        return current + 1 < pages.size() ? pages.get(current + 1) : null;
    }

    /** Makes the page current; false when it is not a page of this document. */
    public boolean setCurPage(PduPage page) {
        int i = pages.indexOf(page);
        if (i < 0) {
            return false;
        }
        current = i;
        return true;
    }
}
