/*
 * Pairs the String protcol with the int protcolStatus in a Serializable holder with plain
 * accessors. protcolStatus reads 0 until set.
 */
package com.hyphenate.homeland_education.bean;

import java.io.Serializable;

/**
 * 资质
 */
public class ZiZhiInfo implements Serializable {

    private String protcol;
    private int protcolStatus;

    public int getProtcolStatus() {
        return protcolStatus;
    }

    public void setProtcolStatus(int protcolStatus) {
        this.protcolStatus = protcolStatus;
    }

    public String getProtcol() {
        return protcol;
    }

    public void setProtcol(String protcol) {
        this.protcol = protcol;
    }
}
