/*
 * Holds one homework item: its id, content text, creator details, timestamps, an int state, three
 * FuJianLv1 attachment lists, and an optional nested HomeworkDoneObj for one student's submission.
 * The submission carries the student's identity, text, approval state and level, and two separate
 * sets of image, voice and video lists. Each accessor stores or returns the very reference it is
 * given, so a list taken from a getter is the object the bean holds, and changing it changes the
 * bean. Nothing here creates the lists, so each stays null until its setter runs.
 */
package com.hyphenate.homeland_education.bean;

import java.util.List;

/**
 * Neither this class nor its nested class implements Serializable, so neither can go through Java
 * serialization as it is.
 */
public class ZuoYeLv1 {

    private String cUserText;
    private int homeworkId;
    private String homeworkContet;
    /**
     * On a fresh instance the three lists are null, so getImageList().size() throws
     * NullPointerException; check for null before iterating.
     */
    private List<FuJianLv1> imageList;
    private List<FuJianLv1> voiceList;
    private List<FuJianLv1> videoList;
    private String cHeadImg;
    /**
     * cTime and createTime are independent Strings; neither setter updates the other.
     */
    private String cTime;
    private int createUser;
    private String createTime;
    /**
     * state is a bare int with no constants here, and it reads 0 until set.
     */
    private int state;
    private String t1;
    private String updateTime;

    /**
     * Null until setHomeworkDoneObj is called, so callers must check it before reading any
     * submission field.
     */
    private HomeworkDoneObj homeworkDoneObj;

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * The lowercase c after "get" keeps the JavaBeans property name equal to the field.
     * Introspection turns getcUserText into "cUserText", while getCUserText would give
     * "CUserText", because a name whose first two letters are capitals keeps its case.
     */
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

    public String getcTime() {
        return cTime;
    }

    public void setcTime(String cTime) {
        this.cTime = cTime;
    }

    /**
     * Returns the held list itself, not a copy; adding to the result adds to this bean's list.
     */
    public List<FuJianLv1> getImageList() {
        return imageList;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list show
     * through this bean.
     */
    public void setImageList(List<FuJianLv1> imageList) {
        this.imageList = imageList;
    }

    public List<FuJianLv1> getVoiceList() {
        return voiceList;
    }

    public void setVoiceList(List<FuJianLv1> voiceList) {
        this.voiceList = voiceList;
    }

    public List<FuJianLv1> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<FuJianLv1> videoList) {
        this.videoList = videoList;
    }

    public int getHomeworkId() {
        return homeworkId;
    }

    public void setHomeworkId(int homeworkId) {
        this.homeworkId = homeworkId;
    }

    public String getHomeworkContet() {
        return homeworkContet;
    }

    public void setHomeworkContet(String homeworkContet) {
        this.homeworkContet = homeworkContet;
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

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getT1() {
        return t1;
    }

    public void setT1(String t1) {
        this.t1 = t1;
    }

    public HomeworkDoneObj getHomeworkDoneObj() {
        return homeworkDoneObj;
    }

    public void setHomeworkDoneObj(HomeworkDoneObj homeworkDoneObj) {
        this.homeworkDoneObj = homeworkDoneObj;
    }

    /**
     * Being static, it can be built without an outer instance, as new ZuoYeLv1.HomeworkDoneObj(),
     * and it holds no link back to the homework that carries it.
     */
    public static class HomeworkDoneObj{
        private String sHeadImg;
        private String sNickname;
        private String sFullName;
        private String studentUpdateTime;
        private int studentDoneId;
        /**
         * This homeworkId is separate from the outer homeworkId; nothing here checks that the two
         * match.
         */
        private int homeworkId;
        private String studentDoneText;
        /**
         * studentApproveState and studentApproveLevel are independent ints with no range check,
         * both 0 until set.
         */
        private int studentApproveState;
        private int studentApproveLevel;
        private int studentCreateUser;
        private String studentCreateTime;
        private List<FuJianLv1> imageList;   //  课堂作业的图片
        private List<FuJianLv1> voiceList;   //  课堂作业的音频
        private List<FuJianLv1> videoList;   //  课堂作业的视频
        /**
         * The second set has the same element type as the first, so a list can be assigned to the
         * wrong set without any compile error; only the 2 suffix keeps the sets apart.
         */
        private List<FuJianLv1> imageList2;  //  课后作业的图片
        private List<FuJianLv1> voiceList2;  //  课后作业的音频
        private List<FuJianLv1> videoList2;  //  课后作业的视频

        /**
         * As in the outer class, the lowercase s after "get" makes introspection name the property
         * "sHeadImg", matching the field; getSHeadImg would give "SHeadImg".
         */
        public String getsHeadImg() {
            return sHeadImg;
        }

        public void setsHeadImg(String sHeadImg) {
            this.sHeadImg = sHeadImg;
        }

        public String getsFullName() {
            return sFullName;
        }

        public void setsFullName(String sFullName) {
            this.sFullName = sFullName;
        }

        public String getsNickname() {
            return sNickname;
        }

        public void setsNickname(String sNickname) {
            this.sNickname = sNickname;
        }

        public String getStudentUpdateTime() {
            return studentUpdateTime;
        }

        public void setStudentUpdateTime(String studentUpdateTime) {
            this.studentUpdateTime = studentUpdateTime;
        }

        public int getStudentDoneId() {
            return studentDoneId;
        }

        public void setStudentDoneId(int studentDoneId) {
            this.studentDoneId = studentDoneId;
        }

        public int getHomeworkId() {
            return homeworkId;
        }

        public void setHomeworkId(int homeworkId) {
            this.homeworkId = homeworkId;
        }

        public String getStudentDoneText() {
            return studentDoneText;
        }

        public void setStudentDoneText(String studentDoneText) {
            this.studentDoneText = studentDoneText;
        }

        public int getStudentApproveState() {
            return studentApproveState;
        }

        public void setStudentApproveState(int studentApproveState) {
            this.studentApproveState = studentApproveState;
        }

        public int getStudentApproveLevel() {
            return studentApproveLevel;
        }

        public void setStudentApproveLevel(int studentApproveLevel) {
            this.studentApproveLevel = studentApproveLevel;
        }

        public int getStudentCreateUser() {
            return studentCreateUser;
        }

        public void setStudentCreateUser(int studentCreateUser) {
            this.studentCreateUser = studentCreateUser;
        }

        public String getStudentCreateTime() {
            return studentCreateTime;
        }

        public void setStudentCreateTime(String studentCreateTime) {
            this.studentCreateTime = studentCreateTime;
        }

        /**
         * Like every list getter here, this returns the held reference, so it is null until
         * setImageList runs and shares state with whatever list was passed in.
         */
        public List<FuJianLv1> getImageList() {
            return imageList;
        }

        public void setImageList(List<FuJianLv1> imageList) {
            this.imageList = imageList;
        }

        public List<FuJianLv1> getVoiceList() {
            return voiceList;
        }

        public void setVoiceList(List<FuJianLv1> voiceList) {
            this.voiceList = voiceList;
        }

        public List<FuJianLv1> getVideoList() {
            return videoList;
        }

        public void setVideoList(List<FuJianLv1> videoList) {
            this.videoList = videoList;
        }

        /**
         * Reads only the second image list; it never falls back to imageList when imageList2 is
         * null.
         */
        public List<FuJianLv1> getImageList2() {
            return imageList2;
        }

        public void setImageList2(List<FuJianLv1> imageList2) {
            this.imageList2 = imageList2;
        }

        public List<FuJianLv1> getVoiceList2() {
            return voiceList2;
        }

        public void setVoiceList2(List<FuJianLv1> voiceList2) {
            this.voiceList2 = voiceList2;
        }

        public List<FuJianLv1> getVideoList2() {
            return videoList2;
        }

        public void setVideoList2(List<FuJianLv1> videoList2) {
            this.videoList2 = videoList2;
        }

    }
}
