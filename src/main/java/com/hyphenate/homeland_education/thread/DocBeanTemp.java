/*
 * Eagerly created singleton that holds one shared DocBean: a bean stored with setDocBean is
 * returned by later getDocBean calls, which return null until one is set.
 */
package com.hyphenate.homeland_education.thread;

import com.hyphenate.homeland_education.bean.DocBean;

public class DocBeanTemp {
    private static final DocBeanTemp ourInstance = new DocBeanTemp();

    DocBean docBean;


    public static DocBeanTemp getInstance() {
        return ourInstance;
    }

    private DocBeanTemp() {
    }

    public DocBean getDocBean() {
        return docBean;
    }

    public void setDocBean(DocBean docBean) {
        this.docBean = docBean;
    }
}
