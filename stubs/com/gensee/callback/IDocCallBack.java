/* Stand-in for the unserved Gensee live-class SDK: the document module's reports. */
package com.gensee.callback;

import com.gensee.pdu.AbsAnno;
import com.gensee.pdu.PduDoc;
import com.gensee.pdu.PduPage;

public interface IDocCallBack {
    void onDocJoinConfirm(boolean success);

    void onDocOpened(PduDoc doc);

    void onDocClosed(int docId);

    void onDocPageReady(int docId, PduPage page, byte[] data);

    void onDocPageSize(int width, int height);

    void onDocGotoPage(int docId, int pageId, int step);

    void onDocGotoAnimation(int docId, int pageId, int step);

    void onDocReceiveAnno(int docId, int pageId, AbsAnno anno);

    void onDocRemoveAnno(int docId, int pageId, long annoId);

    void onDocSavedOnServer(int docId, boolean success, boolean needDownload);

    void onDocUploadStatus(int docId, int status);
}
