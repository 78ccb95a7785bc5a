/*
 * Holds one homework item with everything shown about it: three media lists, grade, subId,
 * catalogue and title-type ids, a count, a list of done entries, the creator's avatar and text,
 * and many loosely typed extra values. The nested HomeWorkDone carries only the approval and
 * answer text of each done entry. Accessors read and write fields directly, and the cHeadImg and
 * cUserText fields each have two accessor pairs that differ only in letter case.
 */
package com.hyphenate.homeland_education.bean;

import java.util.List;

public class HomeWorkLv1 {

    /**
     * Images, videos and voice recordings are kept in three separate lists of the same element
     * type. Each list is null until its setter runs, and its getter returns the stored list
     * itself.
     */
    private List<FuJianLv1> imageList;
    private List<FuJianLv1> videoList;
    private List<FuJianLv1> voiceList;
    /**
     * gradeCode is an int here, while GradeList keeps its gradeCode as a String, so moving a value
     * between them needs a conversion.
     */
    private int gradeCode;

    public int getGradeCode() {
        return gradeCode;
    }

    public void setGradeCode(int gradeCode) {
        this.gradeCode = gradeCode;
    }

    public int getSubId() {
        return subId;
    }

    public void setSubId(int subId) {
        this.subId = subId;
    }

    public int getCatalogueId() {
        return catalogueId;
    }

    public void setCatalogueId(int catalogueId) {
        this.catalogueId = catalogueId;
    }

    public int getHomeworkCount() {
        return homeworkCount;
    }

    public void setHomeworkCount(int homeworkCount) {
        this.homeworkCount = homeworkCount;
    }

    public int getTitleType() {
        return titleType;
    }

    public void setTitleType(int titleType) {
        this.titleType = titleType;
    }
    private int subId;
    private int catalogueId;
    /**
     * homeworkCount is stored on its own and is not computed from the size of homeWorkDone.
     */
    private int homeworkCount;
    private int titleType;

    public List<HomeWorkDone> getHomeWorkDone() {
        return homeWorkDone;
    }

    public void setHomeWorkDone(List<HomeWorkDone> homeWorkDone) {
        this.homeWorkDone = homeWorkDone;
    }

    /**
     * A nested static class, so it can be created without a HomeWorkLv1 instance. It keeps only
     * the approval level, state and text and the done text, without the ids or media that
     * HomeWorkDoneDetail holds.
     */
    public static class HomeWorkDone {
        private int approveLevel;
        private int approveState;
        private String  approveText;
        private String  doneText;

        public String getApproveText() {
            return approveText;
        }

        public void setApproveText(String approveText) {
            this.approveText = approveText;
        }

        public String getDoneText() {
            return doneText;
        }

        public void setDoneText(String doneText) {
            this.doneText = doneText;
        }

        public int getApproveLevel() {
            return approveLevel;
        }

        public void setApproveLevel(int approveLevel) {
            this.approveLevel = approveLevel;
        }

        public int getApproveState() {
            return approveState;
        }

        public void setApproveState(int approveState) {
            this.approveState = approveState;
        }
    }

    private List<HomeWorkDone> homeWorkDone;
    public List<FuJianLv1> getImageList() {
        return imageList;
    }

    public void setImageList(List<FuJianLv1> imageList) {
        this.imageList = imageList;
    }

    public List<FuJianLv1> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<FuJianLv1> videoList) {
        this.videoList = videoList;
    }

    public List<FuJianLv1> getVoiceList() {
        return voiceList;
    }

    public void setVoiceList(List<FuJianLv1> voiceList) {
        this.voiceList = voiceList;
    }

    private int homeworkId;
    private String homeworkTitle;
    private String homeworkContet;
    /**
     * Fields typed Object accept any value, so callers must check the runtime type before casting
     * what the getters return.
     */
    private Object educationText;
    private Object resourceName;
    private String cHeadImg;
    private String cUserText;
    private Object listUrl;
    private Object itemCodeText;
    private Object itemText;
    /**
     * createuser is a String here, unlike the int createUser in the other classes.
     */
    private String createuser;
    private String createTime;
    /**
     * t1 is a String while t2 to t5 are Object; each is returned exactly as stored.
     */
    private String t1;
    private Object t2;
    private Object t3;
    private Object t4;
    private Object t5;

    public int getHomeworkId() {
        return homeworkId;
    }

    public void setHomeworkId(int homeworkId) {
        this.homeworkId = homeworkId;
    }

    /**
     * getCHeadImg and setCHeadImg share the cHeadImg field with getcHeadImg and setcHeadImg below,
     * so a value written through either pair is read back by both.
     */
    public String getCHeadImg() {
        return cHeadImg;
    }

    public void setCHeadImg(String cHeadImg) {
        this.cHeadImg = cHeadImg;
    }

    /**
     * The same sharing applies here: both accessor pairs for cUserText read and write one field.
     */
    public String getCUserText() {
        return cUserText;
    }

    public void setCUserText(String cUserText) {
        this.cUserText = cUserText;
    }

    public Object getEducationText() {
        return educationText;
    }

    public void setEducationText(Object educationText) {
        this.educationText = educationText;
    }

    public String getHomeworkContet() {
        return homeworkContet;
    }

    public void setHomeworkContet(String homeworkContet) {
        this.homeworkContet = homeworkContet;
    }

    public String getHomeworkTitle() {
        return homeworkTitle;
    }

    public void setHomeworkTitle(String homeworkTitle) {
        this.homeworkTitle = homeworkTitle;
    }

    public Object getItemCodeText() {
        return itemCodeText;
    }

    public void setItemCodeText(Object itemCodeText) {
        this.itemCodeText = itemCodeText;
    }

    public Object getItemText() {
        return itemText;
    }

    public void setItemText(Object itemText) {
        this.itemText = itemText;
    }

    public Object getResourceName() {
        return resourceName;
    }

    public void setResourceName(Object resourceName) {
        this.resourceName = resourceName;
    }

    public Object getListUrl() {
        return listUrl;
    }

    public void setListUrl(Object listUrl) {
        this.listUrl = listUrl;
    }

    public String getCreateuser() {
        return createuser;
    }

    public void setCreateuser(String createuser) {
        this.createuser = createuser;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getT1() {
        return t1;
    }

    public void setT1(String t1) {
        this.t1 = t1;
    }

    public Object getT2() {
        return t2;
    }

    public void setT2(Object t2) {
        this.t2 = t2;
    }

    public Object getT3() {
        return t3;
    }

    public void setT3(Object t3) {
        this.t3 = t3;
    }

    public Object getT4() {
        return t4;
    }

    public void setT4(Object t4) {
        this.t4 = t4;
    }

    public Object getT5() {
        return t5;
    }

    public void setT5(Object t5) {
        this.t5 = t5;
    }

    public String getcHeadImg() {
        return cHeadImg;
    }

    public void setcHeadImg(String cHeadImg) {
        this.cHeadImg = cHeadImg;
    }

    public String getcUserText() {
        return cUserText;
    }

    public void setcUserText(String cUserText) {
        this.cUserText = cUserText;
    }

}
