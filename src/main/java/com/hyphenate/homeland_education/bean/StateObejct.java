/*
 * Groups four public string fields, read and written directly without accessors.
 */
package com.hyphenate.homeland_education.bean;

public class StateObejct {
    public String info_type;
    public String lyrss_code;
    public String lyrss_msg;
    public String  res_type;
}
