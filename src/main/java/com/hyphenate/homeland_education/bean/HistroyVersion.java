/*
 * Describes one version entry: versionNum, createTime, updateMessage, updateUrl, a status code and
 * a token.
 */
package com.hyphenate.homeland_education.bean;

import java.io.Serializable;

public class HistroyVersion implements Serializable {

    private static final long serialVersionUID = 1L;

    private String createTime;
    private int status;
    private String token;
    private String updateMessage;
    private String updateUrl;
    /**
     * versionNum is text, so comparing two versions as strings would order "1.10" before "1.9".
     */
    private String versionNum;

    public String getCreateTime() {
        return createTime;
    }

    public int getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }

    public String getUpdateMessage() {
        return updateMessage;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public String getVersionNum() {
        return versionNum;
    }
}
