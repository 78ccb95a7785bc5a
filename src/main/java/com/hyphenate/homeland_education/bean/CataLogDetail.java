/*
 * Holds the full detail of one catalogue entry, including per-role join links and tokens, as
 * mutable fields behind paired getters and setters. No value is derived or checked: each getter
 * returns what its setter last stored, or the Java default (null or 0) if nothing was set. It is
 * Serializable, so the token strings are written out with everything else when an instance is
 * serialized.
 */
package com.hyphenate.homeland_education.bean;

import java.io.Serializable;

public class CataLogDetail implements Serializable{
    /**
     * catalogueId : 10000007039
     * resourceId : 10000000147
     * title : 捉虫子
     * cataloguePId : 0
     *
     * startDate : 2018-08-05 10:35:07
     * invalidDate : 2099-12-31 00:00:00
     * duration : 30
     * studentjoinurl
     * studentclienttoken
     * studenttoken
     * teacherjoinurl
     * teachertoken
     * assistanttoken
     * startStatus : 0
     * audition : 0
     * auditionNum : 0
     * sortOrder : 0
     * deleteFlag : 0
     * t1 : null
     */

    private int catalogueId;
    private int resourceId;
    private String title;
    private int cataloguePId;
    /**
     * startDate and invalidDate keep a date and a time of day in one string, as in the sample.
     * They are not parsed, so comparing them needs the caller to parse both.
     */
    private String startDate;
    private String invalidDate;
    /**
     * duration is a String even though the sample value is the number 30. Arithmetic needs a parse
     * such as Integer.parseInt, which throws NumberFormatException for null or non-numeric text.
     */
    private String duration;
    /**
     * The join URLs and tokens are separate per role and not tied to each other. Replacing one,
     * such as studenttoken, leaves studentclienttoken and the rest as they were.
     */
    private String studentjoinurl;
    private String studentclienttoken;
    private String studenttoken;
    private String teacherjoinurl;
    private String teachertoken;
    private String assistanttoken;
    /**
     * startStatus, audition, auditionNum and deleteFlag are plain int codes with no range check.
     * Each unset one reads as 0, matching every value in the sample, so unset and explicit 0
     * cannot be told apart.
     */
    private int startStatus;
    private int audition;
    private int auditionNum;
    private int sortOrder;
    private int deleteFlag;
    private String t1;

    public int getCatalogueId() {
        return catalogueId;
    }

    public void setCatalogueId(int catalogueId) {
        this.catalogueId = catalogueId;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCataloguePId() {
        return cataloguePId;
    }

    public void setCataloguePId(int cataloguePId) {
        this.cataloguePId = cataloguePId;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getInvalidDate() {
        return invalidDate;
    }

    public void setInvalidDate(String invalidDate) {
        this.invalidDate = invalidDate;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getStudentjoinurl() {
        return studentjoinurl;
    }

    public void setStudentjoinurl(String studentjoinurl) {
        this.studentjoinurl = studentjoinurl;
    }

    public String getStudentclienttoken() {
        return studentclienttoken;
    }

    public void setStudentclienttoken(String studentclienttoken) {
        this.studentclienttoken = studentclienttoken;
    }

    public String getStudenttoken() {
        return studenttoken;
    }

    public void setStudenttoken(String studenttoken) {
        this.studenttoken = studenttoken;
    }

    public String getTeacherjoinurl() {
        return teacherjoinurl;
    }

    public void setTeacherjoinurl(String teacherjoinurl) {
        this.teacherjoinurl = teacherjoinurl;
    }

    public String getTeachertoken() {
        return teachertoken;
    }

    public void setTeachertoken(String teachertoken) {
        this.teachertoken = teachertoken;
    }

    public String getAssistanttoken() {
        return assistanttoken;
    }

    public void setAssistanttoken(String assistanttoken) {
        this.assistanttoken = assistanttoken;
    }

    public int getStartStatus() {
        return startStatus;
    }

    public void setStartStatus(int startStatus) {
        this.startStatus = startStatus;
    }

    public int getAudition() {
        return audition;
    }

    public void setAudition(int audition) {
        this.audition = audition;
    }

    public int getAuditionNum() {
        return auditionNum;
    }

    public void setAuditionNum(int auditionNum) {
        this.auditionNum = auditionNum;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public int getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(int deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public String getT1() {
        return t1;
    }

    public void setT1(String t1) {
        this.t1 = t1;
    }
}
