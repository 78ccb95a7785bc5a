/*
 * Holds one student's submission: doneId, userId, fullName, headImg and approveLevel. approveLevel
 * is text here but an int in HomeWork, so values from the two classes need converting before they
 * are compared.
 */
package com.hyphenate.homeland_education.bean;

import java.io.Serializable;

public class HomeWorkDone implements Serializable {

    private static final long serialVersionUID = 1L;

    private String approveLevel;
    private int doneId;
    private String fullName;
    private String headImg;
    private int userId;

    public String getApproveLevel() {
        return approveLevel;
    }

    public int getDoneId() {
        return doneId;
    }

    public String getFullName() {
        return fullName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getUserId() {
        return userId;
    }
}
