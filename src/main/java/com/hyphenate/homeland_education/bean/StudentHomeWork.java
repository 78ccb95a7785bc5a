/*
 * Holds one record as plain mutable state, with a nested type for a completion entry. The outer
 * object owns a HomeWorkDoneBean reference plus three lists of untyped elements, and the nested
 * class keeps the same three list kinds for its own values. Every accessor reads or writes one
 * field directly, so no list is copied and no value is checked or derived.
 */
package com.hyphenate.homeland_education.bean;

import java.util.List;

public class StudentHomeWork {
    /**
     * cUserText and cHeadImg each have two accessor pairs that differ only in letter case, such as
     * getcUserText and getCUserText. Both pairs touch the same field, so a write through one is
     * seen by the other.
     */
    private String cUserText;
    private String cHeadImg;
    public String getcUserText() {
        return cUserText;
    }
    public void setcUserText(String cUserText) {
        this.cUserText = cUserText;
    }
    public String getcHeadImg() {
        return cHeadImg;
    }
    public void setcHeadImg(String cHeadImg) {
        this.cHeadImg = cHeadImg;
    }

    /**
     * Int fields read as 0 and strings as null until set, so a homeworkId of 0 can mean the value
     * was never filled in.
     */
    private int titleType;
    private String createTime;
    private String t1;
    private int state;
    private int homeworkType;
    private int resId;

    private int createUser;
    private int homeworkId;
    /**
     * Null until setHomeWorkDone runs, so readers must check for null before calling the nested
     * getters.
     */
    private HomeWorkDoneBean homeWorkDone;
    private int resType;
    private String homeworkTitle;
    private String homeworkContet;
    private int gradeCode;
    private int subId;
    /**
     * Declared as List<?>, so any element type is accepted. Readers get elements only as Object
     * and must cast them, and only null can be added through this type.
     */
    private List<?> voiceList;
    private List<?> videoList;
    private List<?> imageList;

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

    /**
     * Reads the same single backing field as getcHeadImg above, so the two getters can never
     * disagree.
     */
    public String getCHeadImg() {
        return cHeadImg;
    }

    public void setCHeadImg(String cHeadImg) {
        this.cHeadImg = cHeadImg;
    }

    public int getTitleType() {
        return titleType;
    }

    public void setTitleType(int titleType) {
        this.titleType = titleType;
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

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getHomeworkType() {
        return homeworkType;
    }

    public void setHomeworkType(int homeworkType) {
        this.homeworkType = homeworkType;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getCUserText() {
        return cUserText;
    }

    public void setCUserText(String cUserText) {
        this.cUserText = cUserText;
    }

    public int getCreateUser() {
        return createUser;
    }

    public void setCreateUser(int createUser) {
        this.createUser = createUser;
    }

    public int getHomeworkId() {
        return homeworkId;
    }

    public void setHomeworkId(int homeworkId) {
        this.homeworkId = homeworkId;
    }

    /**
     * Returns the stored reference itself, so changes made through it show up in this object too.
     */
    public HomeWorkDoneBean getHomeWorkDone() {
        return homeWorkDone;
    }

    public void setHomeWorkDone(HomeWorkDoneBean homeWorkDone) {
        this.homeWorkDone = homeWorkDone;
    }

    public int getResType() {
        return resType;
    }

    public void setResType(int resType) {
        this.resType = resType;
    }

    /**
     * Hands back the stored list, not a copy. Mutating the list passed to the setter, or the one
     * returned here, changes what this object holds.
     */
    public List<?> getVoiceList() {
        return voiceList;
    }

    public void setVoiceList(List<?> voiceList) {
        this.voiceList = voiceList;
    }

    public List<?> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<?> videoList) {
        this.videoList = videoList;
    }

    public List<?> getImageList() {
        return imageList;
    }

    public void setImageList(List<?> imageList) {
        this.imageList = imageList;
    }

    /**
     * Static nested class, so it can be created without an outer instance. The only link to the
     * outer object is the homeWorkDone field, and nothing ties this homeworkId to the outer one.
     */
    public static class HomeWorkDoneBean {

        private int doneId;
        private int homeworkId;
        private String doneText;
        private int approveState;
        private int approveLevel;
        private int createUser;
        private String createTime;
        private String t1;
        private String t2;
        /**
         * Same wildcard typing as the outer lists: elements come back as Object, and only null can
         * be added through these references.
         */
        private List<?> imageList;
        private List<?> voiceList;
        private List<?> videoList;

        public int getDoneId() {
            return doneId;
        }

        public void setDoneId(int doneId) {
            this.doneId = doneId;
        }

        public int getHomeworkId() {
            return homeworkId;
        }

        public void setHomeworkId(int homeworkId) {
            this.homeworkId = homeworkId;
        }

        public String getDoneText() {
            return doneText;
        }

        public void setDoneText(String doneText) {
            this.doneText = doneText;
        }

        public int getApproveState() {
            return approveState;
        }

        public void setApproveState(int approveState) {
            this.approveState = approveState;
        }

        public int getApproveLevel() {
            return approveLevel;
        }

        public void setApproveLevel(int approveLevel) {
            this.approveLevel = approveLevel;
        }

        public int getCreateUser() {
            return createUser;
        }

        public void setCreateUser(int createUser) {
            this.createUser = createUser;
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

        public String getT2() {
            return t2;
        }

        public void setT2(String t2) {
            this.t2 = t2;
        }

        /**
         * Returns the held list directly, so callers share it with this object.
         */
        public List<?> getImageList() {
            return imageList;
        }

        public void setImageList(List<?> imageList) {
            this.imageList = imageList;
        }

        public List<?> getVoiceList() {
            return voiceList;
        }

        public void setVoiceList(List<?> voiceList) {
            this.voiceList = voiceList;
        }

        public List<?> getVideoList() {
            return videoList;
        }

        public void setVideoList(List<?> videoList) {
            this.videoList = videoList;
        }
    }
}
