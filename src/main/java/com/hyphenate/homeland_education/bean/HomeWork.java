/*
 * Describes a homework item together with one submission of it: the assignment (id, content, item
 * code and its texts, educationText, resourceName, pushIds), the submission (doneId, doneImg,
 * doneAudio, doneVideo, approval state and level), who made it and when, and the counters
 * doneCount, noReadCount and totalCount.
 */
package com.hyphenate.homeland_education.bean;

import java.io.Serializable;

public class HomeWork implements Serializable {

    private static final long serialVersionUID = 1L;

    private int approveLevel;
    private int approveState;
    /**
     * cHeadImg, cTime and cUserText start with one lowercase letter, so their getters are
     * getCHeadImg, getCTime and getCUserText, while a mapper reading fields by name still uses the
     * field names as keys.
     */
    private String cHeadImg;
    private String cTime;
    private String cUserText;
    private String createTime;
    private String doneAudio;
    private int doneCount;
    private int doneId;
    private String doneImg;
    private String doneVideo;
    private String educationText;
    /**
     * homeworkContet is spelled as the key a name-matching mapper reads, so renaming the field
     * stops it from being filled.
     */
    private String homeworkContet;
    private int homeworkId;
    private int itemCode;
    private String itemCodeText;
    private String itemText;
    private int noReadCount;
    /**
     * pushIds is one text value, not a list; any split into separate ids is left to the caller.
     */
    private String pushIds;
    private String resourceName;
    private String t3;
    private String t4;
    private String t5;
    private int totalCount;
    private String updateTime;

    public int getApproveLevel() {
        return approveLevel;
    }

    public int getApproveState() {
        return approveState;
    }

    public String getCHeadImg() {
        return cHeadImg;
    }

    public String getCTime() {
        return cTime;
    }

    public String getCUserText() {
        return cUserText;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDoneAudio() {
        return doneAudio;
    }

    public int getDoneCount() {
        return doneCount;
    }

    public int getDoneId() {
        return doneId;
    }

    public String getDoneImg() {
        return doneImg;
    }

    public String getDoneVideo() {
        return doneVideo;
    }

    public String getEducationText() {
        return educationText;
    }

    public String getHomeworkContet() {
        return homeworkContet;
    }

    public int getHomeworkId() {
        return homeworkId;
    }

    public int getItemCode() {
        return itemCode;
    }

    public String getItemCodeText() {
        return itemCodeText;
    }

    public String getItemText() {
        return itemText;
    }

    public int getNoReadCount() {
        return noReadCount;
    }

    public String getPushIds() {
        return pushIds;
    }

    public String getResourceName() {
        return resourceName;
    }

    public String getT3() {
        return t3;
    }

    public String getT4() {
        return t4;
    }

    public String getT5() {
        return t5;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
