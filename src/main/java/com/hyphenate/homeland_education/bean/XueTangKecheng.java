/*
 * Carries the data of one course catalogue entry: ids, a title, schedule text, classroom join
 * data, resource counts, button codes and flags. Each field has a plain getter and setter with no
 * logic. Most values are Strings, including ones that look numeric such as duration, auditionNum,
 * sortOrder and number. Counts and codes are ints and one flag is a boolean. Nothing here parses,
 * validates or relates any of them, so every conversion falls to the caller.
 */
package com.hyphenate.homeland_education.bean;

/**
 * Unlike XueTangAuthDetail in the same package, this class is not Serializable, so an instance
 * cannot go through Java serialization as it is.
 */
public class XueTangKecheng {

    /**
     * Ids are Strings rather than ints, so comparing them needs equals() rather than ==, and text
     * such as "007" and "7" counts as two different ids.
     */
    private String catalogueId;
    private String resourceId;
    private String resourceName;
    private String title;
    private String cataloguePId;
    /**
     * startDate, invalidDate and duration hold text exactly as set; date or time arithmetic must
     * parse them first, because comparing the Strings orders them character by character, so "9"
     * sorts after "10".
     */
    private String startDate;
    private String invalidDate;
    private String duration;
    private String startStatus;
    private String audition;
    private String auditionNum;
    /**
     * sortOrder is a String, so sorting entries by it with compareTo puts "10" before "2"; numeric
     * order needs Integer.parseInt first, which throws on null or non-digit text.
     */
    private String sortOrder;
    private String deleteFlag;
    private String t3;
    private String t4;
    private String t5;
    private String classRoomId;
    /**
     * studentjoinurl, studenttoken and studentclienttoken are three separate Strings; a caller
     * that replaces one must set the others itself, since no setter touches more than its own
     * field.
     */
    private String studentjoinurl;
    private String studenttoken;
    private String studentclienttoken;
    private String buttonStatus;
    private String number;
    private String sectionDate;
    private String sectionDateWeek;
    private String assistant1;
    private String assistant2;
    /**
     * Defaults to false until setSection is called.
     */
    private boolean isSection;
    /**
     * sectionChildCounts and the four counts after it default to 0, the same as an explicit zero.
     */
    private int sectionChildCounts;
    private int videoNum;
    private int fileNum;
    private int homeWorkNum;
    private int problemNum;
    /**
     * buttonType is an int and buttonStatus is a String; they are separate fields, and nothing
     * converts one into the other.
     */
    private int buttonType;
    private String itemCodeText;
    /**
     * buyFlog is an int rather than a boolean, so it can hold any value; no range is enforced.
     */
    private int buyFlog;

    public int getBuyFlog() {
        return buyFlog;
    }

    public void setBuyFlog(int buyFlog) {
        this.buyFlog = buyFlog;
    }

    public String getItemCodeText() {
        return itemCodeText;
    }

    public void setItemCodeText(String itemCodeText) {
        this.itemCodeText = itemCodeText;
    }

    public int getVideoNum() {
        return videoNum;
    }

    public void setVideoNum(int videoNum) {
        this.videoNum = videoNum;
    }

    public int getFileNum() {
        return fileNum;
    }

    public void setFileNum(int fileNum) {
        this.fileNum = fileNum;
    }

    public int getHomeWorkNum() {
        return homeWorkNum;
    }

    public void setHomeWorkNum(int homeWorkNum) {
        this.homeWorkNum = homeWorkNum;
    }

    public int getProblemNum() {
        return problemNum;
    }

    public void setProblemNum(int problemNum) {
        this.problemNum = problemNum;
    }

    public String getStudenttoken() {
        return studenttoken;
    }

    public void setStudenttoken(String studenttoken) {
        this.studenttoken = studenttoken;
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

    public int getButtonType() {
        return buttonType;
    }

    public void setButtonType(int buttonType) {
        this.buttonType = buttonType;
    }

    public String getSectionDate() {
        return sectionDate;
    }

    public void setSectionDate(String sectionDate) {
        this.sectionDate = sectionDate;
    }

    public String getSectionDateWeek() {
        return sectionDateWeek;
    }

    public void setSectionDateWeek(String sectionDateWeek) {
        this.sectionDateWeek = sectionDateWeek;
    }

    /**
     * The accessor pair is isSection/setSection while the field is isSection, so JavaBeans
     * introspection names the property "section". Tools that bind by accessor see "section", and
     * tools that bind by field name see "isSection".
     */
    public boolean isSection() {
        return isSection;
    }

    public void setSection(boolean section) {
        isSection = section;
    }

    public int getSectionChildCounts() {
        return sectionChildCounts;
    }

    public void setSectionChildCounts(int sectionChildCounts) {
        this.sectionChildCounts = sectionChildCounts;
    }

    public String getAssistant1() {
        return assistant1;
    }

    public void setAssistant1(String assistant1) {
        this.assistant1 = assistant1;
    }

    public String getAssistant2() {
        return assistant2;
    }

    public void setAssistant2(String assistant2) {
        this.assistant2 = assistant2;
    }

    public String getClassRoomId() {
        return classRoomId;
    }

    public void setClassRoomId(String classRoomId) {
        this.classRoomId = classRoomId;
    }

    public String getCatalogueId() {
        return catalogueId;
    }

    public void setCatalogueId(String catalogueId) {
        this.catalogueId = catalogueId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCataloguePId() {
        return cataloguePId;
    }

    public void setCataloguePId(String cataloguePId) {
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

    public String getStartStatus() {
        return startStatus;
    }

    public void setStartStatus(String startStatus) {
        this.startStatus = startStatus;
    }

    public String getAudition() {
        return audition;
    }

    public void setAudition(String audition) {
        this.audition = audition;
    }

    public String getAuditionNum() {
        return auditionNum;
    }

    public void setAuditionNum(String auditionNum) {
        this.auditionNum = auditionNum;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(String deleteFlag) {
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

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getButtonStatus() {
        return buttonStatus;
    }

    public void setButtonStatus(String buttonStatus) {
        this.buttonStatus = buttonStatus;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
