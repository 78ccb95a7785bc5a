/*
 * Holds one follow-up entry: its result, time, type and remark, all as text, so sorting by
 * followTime would compare strings, not dates.
 */
package com.hyphenate.homeland_education.bean;

public class GenJin {

    private String followResult;
    private String followTime;
    private String followType;
    private String remark;

    public String getFollowResult() {
        return followResult;
    }

    public String getFollowTime() {
        return followTime;
    }

    public String getFollowType() {
        return followType;
    }

    public String getRemark() {
        return remark;
    }
}
