/*
 * Describes one page of a document: the document's name, id, type and page number, plus the page
 * title and a timestamp, all settable so code can build one field by field.
 */
package com.hyphenate.homeland_education.bean;

public class ChapterInfo {

    private String docName;
    private int pageTimeStamp;
    private String pageTitle;
    private String docId;
    private int docPageNum;
    private int docType;

    public String getDocName() {
        return docName;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public int getPageTimeStamp() {
        return pageTimeStamp;
    }

    public void setPageTimeStamp(int pageTimeStamp) {
        this.pageTimeStamp = pageTimeStamp;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    /**
     * docId, docPageNum and docType have setters but no getters here; their values leave the
     * object only through reflection, such as serialization to JSON.
     */
    public void setDocId(String docId) {
        this.docId = docId;
    }

    public void setDocPageNum(int docPageNum) {
        this.docPageNum = docPageNum;
    }

    public void setDocType(int docType) {
        this.docType = docType;
    }
}
