/*
 * String constants for server response field names, such as lyrss_code and res_type, and for
 * result values such as success, error and SELECT.
 */
package com.hyphenate.homeland_education.util;

public class ServerCode {
    public static final String LYRSS_CODE = "lyrss_code";
    public static final String LYRSS_MSG = "lyrss_msg";
    public static final String INFO_TYPE = "info_type";
    public static final String RES_TYPE = "res_type";
    public static final String RES_SUCCESS = "success";    // 成功
    public static final String RES_ERROR = "error";
    public static final String RES_FAILURE = "feature";
    public static final String RES_SELECT = "SELECT";
}
