/*
 * Sorts scanned document entries into per-type lists by file name suffix and keeps them in one
 * shared instance. Callers feed entries through addData, may sort some lists with sortByCreatTime,
 * then read each list through its getter. The scan flag is only set and read by callers. clearData
 * empties every list and resets the flag before a new scan.
 */
package com.hyphenate.homeland_education.util;

import com.hyphenate.homeland_education.bean.DocBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SdFileUtil {
    private static SdFileUtil instance;

    private boolean isScanSuccess = false;

    public boolean isScanSuccess() {
        return isScanSuccess;
    }

    public void setScanSuccess(boolean scanSuccess) {
        isScanSuccess = scanSuccess;
    }

    public static SdFileUtil getInstance() {
        if (instance == null) {
            instance = new SdFileUtil();
        }
        return instance;
    }

    /**
     * Suffixes are matched case-sensitively and in order, so "A.DOC" or a name with an unlisted
     * suffix is dropped without notice. ".docx" needs its own check because it does not end with
     * ".doc". A null name throws NullPointerException.
     */
    public void addData(DocBean bean) {
        String name = bean.getName();
        if (name.endsWith(".doc") || name.endsWith(".docx")) {
            addDoc(bean);
        } else if (name.endsWith(".ppt") || name.endsWith(".pptx")) {
            addPPt(bean);
        } else if (name.endsWith(".xls") || name.endsWith(".xlsx")) {
            addExcel(bean);
        } else if (name.endsWith(".pdf")) {
            addPdf(bean);
        } else if (name.endsWith(".txt")) {
            addTxt(bean);
        } else if (name.endsWith(".wps")){
            addWPS(bean);
        } else if (name.endsWith(".et")) {
            addET(bean);
        } else if (name.endsWith(".dps")) {
            addDPS(bean);
        }
    }

    /**
     * Each list is created on its first matching add, so its getter returns null, not an empty
     * list, until then.
     */
    private List<DocBean> docList;

    private void addDoc(DocBean bean) {
        if (docList == null) {
            docList = new ArrayList<>();
        }
        docList.add(bean);
    }

    private List<DocBean> pptList;

    private void addPPt(DocBean bean) {
        if (pptList == null) {
            pptList = new ArrayList<>();
        }
        pptList.add(bean);
    }

    private List<DocBean> pdfList;
    private void addPdf(DocBean bean) {
        if (pdfList == null) {
            pdfList = new ArrayList<>();
        }
        pdfList.add(bean);
    }

    private List<DocBean> txtList;
    private void addTxt(DocBean bean) {
        if (txtList == null) {
            txtList = new ArrayList<>();
        }
        txtList.add(bean);
    }

    private List<DocBean> wpsList;
    private void addWPS(DocBean bean) {
        if (wpsList == null) {
            wpsList = new ArrayList<>();
        }
        wpsList.add(bean);
    }

    private List<DocBean> etList;
    private void addET(DocBean bean) {
        if (etList == null) {
            etList = new ArrayList<>();
        }
        etList.add(bean);
    }

    private List<DocBean> dpsList;
    private void addDPS(DocBean bean) {
        if (dpsList == null) {
            dpsList = new ArrayList<>();
        }
        dpsList.add(bean);
    }

    private List<DocBean> excelList;

    private void addExcel(DocBean bean) {
        if (excelList == null) {
            excelList = new ArrayList<>();
        }
        excelList.add(bean);
    }

    /**
     * Getters return the stored list itself, so changes the caller makes to it show up here and in
     * later reads.
     */
    public List<DocBean> getDoc() {
        return docList;
    }

    public List<DocBean> getPPT() {
        return pptList;
    }

    public List<DocBean> getExcel() {
        return excelList;
    }

    public List<DocBean> getPDF() {
        return pdfList;
    }

    public List<DocBean> getTXT() {
        return txtList;
    }

    public List<DocBean> getWPS() {
        return wpsList;
    }

    public List<DocBean> getET() {
        return etList;
    }

    public List<DocBean> getDPS() {
        return dpsList;
    }

    /**
     * Only the doc, ppt and excel lists are sorted, by DocBean's natural ordering; the pdf, txt,
     * wps, et and dps lists keep insertion order. A failing sort is logged and the remaining lists
     * are still sorted.
     */
    public void sortByCreatTime() {
        if (docList != null) {
            try {
                Collections.sort(docList);
            } catch (Exception e) {
                T.log(e.toString());
            }
        }
        if (pptList != null) {
            try {
                Collections.sort(pptList);
            } catch (Exception e) {
                T.log(e.toString());
            }
        }
        if (excelList != null) {
            try {
                Collections.sort(excelList);
            } catch (Exception e) {
                T.log(e.toString());
            }
        }
    }

    /**
     * Lists are emptied, not set to null, so after a first scan the getters return empty lists
     * rather than null.
     */
    public void clearData() {
        if (docList != null){
            docList.clear();
        }
        if (pptList != null){
            pptList.clear();
        }
        if (excelList != null){
            excelList.clear();
        }
        if (pdfList != null){
            pdfList.clear();
        }
        if (txtList != null){
            txtList.clear();
        }
        if (wpsList != null) {
            wpsList.clear();
        }
        if (etList != null) {
            etList.clear();
        }
        if (dpsList != null){
            dpsList.clear();
        }
        isScanSuccess = false;
    }
}
