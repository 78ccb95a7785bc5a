/* Stand-in for the unserved Gensee live-class SDK: the documents of a live room. */
package com.gensee.doc;

import android.graphics.Bitmap;

import com.gensee.pdu.PduDoc;
import com.gensee.pdu.PduPage;
import com.gensee.taskret.OnTaskRet;

import java.util.List;

public interface IDocModule {
    List<PduDoc> getDocs();

    PduDoc getCurrentDoc();

    boolean gotoPage(PduPage page, boolean sync, OnTaskRet ret);

    boolean openDoc(String name, Bitmap bitmap);

    boolean docNewWhiteboard(String name, boolean sync, OnTaskRet ret);

    boolean docRemoteOpen(String path, String name, OnTaskRet ret);
}
