/*
 * Holds four string fields, each written by a setter and read by a getter, with no checks or
 * conversion, and every field is null until set.
 */
package com.hyphenate.homeland_education.bean;

public class LyRess {
    /**
     * The underscored field names stand as they are, so any code that matches fields by name must
     * use them exactly.
     */
    private String lyrss_code;
    private String info_type;
    private String res_type;
    private String lyrss_msg;

    public void setLyrss_code(String lyrss_code) {
        this.lyrss_code = lyrss_code;
    }

    public void setInfo_type(String info_type) {
        this.info_type = info_type;
    }

    public void setRes_type(String res_type) {
        this.res_type = res_type;
    }

    public void setLyrss_msg(String lyrss_msg) {
        this.lyrss_msg = lyrss_msg;
    }

    public String getLyrss_code() {
        return lyrss_code;
    }

    public String getInfo_type() {
        return info_type;
    }

    public String getRes_type() {
        return res_type;
    }

    public String getLyrss_msg() {
        return lyrss_msg;
    }
}
