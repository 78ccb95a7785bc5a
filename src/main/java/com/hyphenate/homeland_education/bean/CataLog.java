/*
 * Describes one catalogue entry as mutable fields behind paired getters and setters, with no
 * logic. Numeric ids sit beside separately stored text fields and nothing links the two, so each
 * must be set on its own. It is Serializable and declares no serialVersionUID, so changing the
 * field list changes the computed version and breaks reading older serialized copies.
 */
package com.hyphenate.homeland_education.bean;

import java.io.Serializable;

public class CataLog implements Serializable{

    /**
     * catalogueId : 10000007039
     * resourceId : 10000000147
     * title : 捉虫子
     * cataloguePId : 0
     * startDate : 2018-08-04
     * invalidDate : 2099-12-31
     * assistant1
     * assistant2
     * classRoomId : 10000000015
     * startStatus : 0
     * audition : 0
     * auditionNum : 0
     * sortOrder : 0
     * deleteFlag : 1
     * t3 : null
     * t4 : null
     * t5 : null
     */

    private int catalogueId;
    private int resourceId;
    private String title;
    /**
     * cataloguePId's sample value is 0, which is also what an unset int field reads, so code here
     * cannot tell a 0 that was supplied from one never set.
     */
    private int cataloguePId;
    /**
     * startDate and invalidDate are stored as text exactly as given. Nothing parses or compares
     * them, so a start later than the invalid date is accepted.
     */
    private String startDate;
    private String invalidDate;
    /**
     * assistant1, assistant2 and classRoomId are int ids; the sample lists the assistants without
     * a value, and an unset one reads as 0.
     */
    private int assistant1;
    private int assistant2;
    private int classRoomId;
    private int startStatus;
    private int audition;
    private int auditionNum;
    private int sortOrder;
    private int deleteFlag;
    /**
     * t3, t4 and t5 are Strings, and the sample shows them as null; each stays null until its
     * setter runs.
     */
    private String t3;
    private String t4;
    private String t5;
    private int belongToSchool;	// 课程所属学校

    /**
     * The *Text strings are independent of the int fields they sit beside. Setting classRoomId,
     * for example, leaves classRoomIdText unchanged, so both must be filled together if they are
     * meant to agree.
     */
    private String itemCodeText;
    private String t4Text;
    private String assistant1Text;
    private String assistant2Text;
    private String classRoomIdText;
    /**
     * buttonStatus is an int code with no range check; like every int here it starts at 0.
     */
    private int buttonStatus;


    public int getAssistant1() {
        return assistant1;
    }

    public void setAssistant1(int assistant1) {
        this.assistant1 = assistant1;
    }

    public int getAssistant2() {
        return assistant2;
    }

    public void setAssistant2(int assistant2) {
        this.assistant2 = assistant2;
    }

    public int getClassRoomId() {
        return classRoomId;
    }

    public void setClassRoomId(int classRoomId) {
        this.classRoomId = classRoomId;
    }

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

    public String getT3() {
        return t3;
    }

    public void setT3(String t3) {
        this.t3 = t3;
    }

    public String getT4() {
        return t4;
    }

    public void setT4(String t4) {
        this.t4 = t4;
    }

    public String getT5() {
        return t5;
    }

    public void setT5(String t5) {
        this.t5 = t5;
    }


    public String getItemCodeText() {
        return itemCodeText;
    }

    public void setItemCodeText(String itemCodeText) {
        this.itemCodeText = itemCodeText;
    }

    public String getT4Text() {
        return t4Text;
    }

    public void setT4Text(String t4Text) {
        this.t4Text = t4Text;
    }

    public String getAssistant1Text() {
        return assistant1Text;
    }

    public void setAssistant1Text(String assistant1Text) {
        this.assistant1Text = assistant1Text;
    }

    public String getAssistant2Text() {
        return assistant2Text;
    }

    public void setAssistant2Text(String assistant2Text) {
        this.assistant2Text = assistant2Text;
    }

    public String getClassRoomIdText() {
        return classRoomIdText;
    }

    public void setClassRoomIdText(String classRoomIdText) {
        this.classRoomIdText = classRoomIdText;
    }

    public int getButtonStatus() {
        return buttonStatus;
    }

    public void setButtonStatus(int buttonStatus) {
        this.buttonStatus = buttonStatus;
    }

    public int getBelongToSchool() {
        return belongToSchool;
    }

    public void setBelongToSchool(int belongToSchool) {
        this.belongToSchool = belongToSchool;
    }
}
