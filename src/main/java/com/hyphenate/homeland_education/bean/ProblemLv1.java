/*
 * Holds one question with its text, ids, state, creator details and three lists of FuJianLv1
 * attachments, plus at most one nested Answer with its own content, creator text, time, head image
 * and attachment lists. Every setter stores the value or reference it is given, and every getter
 * returns it unchanged. A list passed in is therefore shared, not copied, and later changes to it
 * show through the getter. The lists and the answer stay null until set.
 */
package com.hyphenate.homeland_education.bean;

import java.util.List;

public class ProblemLv1 {

    private String problemTitle;
    private String problemContent;
    /**
     * The name problrmPid is spelled this way in the field and in both accessors, so callers must
     * use getProblrmPid and setProblrmPid as written.
     */
    private int problrmPid;
    private int problemType;
    /**
     * toUser and createUser are int ids that are 0 until set, and nothing ties createUser to
     * createUserText.
     */
    private int toUser;
    private int createUser;
    private String createUserText;
    private String createTime;
    /**
     * A plain int; nothing here restricts its values.
     */
    private int state;
    private String t1;
    private String t2;
    private String headImg;

    private int problemId;
    private String resourceName;

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    /**
     * The three attachment lists are separate fields. Nothing here checks that an item in
     * imageList is an image, and any of the lists may be null rather than empty.
     */
    private List<FuJianLv1> imageList;

    private List<FuJianLv1> videoList;
    private List<FuJianLv1> voiceList;

    public int getProblemId() {
        return problemId;
    }

    public void setProblemId(int problemId) {
        this.problemId = problemId;
    }

    public String getProblemTitle() {
        return problemTitle;
    }

    public void setProblemTitle(String problemTitle) {
        this.problemTitle = problemTitle;
    }

    public String getProblemContent() {
        return problemContent;
    }

    public void setProblemContent(String problemContent) {
        this.problemContent = problemContent;
    }

    public int getProblrmPid() {
        return problrmPid;
    }

    public void setProblrmPid(int problrmPid) {
        this.problrmPid = problrmPid;
    }

    public int getProblemType() {
        return problemType;
    }

    public void setProblemType(int problemType) {
        this.problemType = problemType;
    }

    public int getToUser() {
        return toUser;
    }

    public void setToUser(int toUser) {
        this.toUser = toUser;
    }

    public int getCreateUser() {
        return createUser;
    }

    public void setCreateUser(int createUser) {
        this.createUser = createUser;
    }

    public String getCreateUserText() {
        return createUserText;
    }

    public void setCreateUserText(String createUserText) {
        this.createUserText = createUserText;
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

    public String getT2() {
        return t2;
    }

    public void setT2(String t2) {
        this.t2 = t2;
    }


    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public List<FuJianLv1> getImageList() {
        return imageList;
    }

    /**
     * Stores the caller's list itself, so adding to that list afterwards also changes what
     * getImageList returns.
     */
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

    public Answer getAnswer() {
        return answer;
    }

    public void setAnswer(Answer answer) {
        this.answer = answer;
    }

    /**
     * Declared after its accessors, which Java allows. It holds a single Answer, so a question
     * here has at most one answer object.
     */
    private Answer answer;

    /**
     * A static nested class, so an Answer can be created without a ProblemLv1 instance. It has its
     * own problemId, separate from the outer one, and nothing here keeps the two equal.
     */
    public static class Answer {

        private int problemId;
        private String problemContent;
        private String createUserText;
        private String createTime;
        private String headImg;

        /**
         * The answer's attachment lists follow the same rules as the outer ones: they are stored
         * by reference and are null until set.
         */
        private List<FuJianLv1> imageList;

        private List<FuJianLv1> videoList;

        private List<FuJianLv1> voiceList;

        public String getCreateUserText() {
            return createUserText;
        }

        public void setCreateUserText(String createUserText) {
            this.createUserText = createUserText;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getProblemContent() {
            return problemContent;
        }

        public void setProblemContent(String problemContent) {
            this.problemContent = problemContent;
        }

        public int getProblemId() {
            return problemId;
        }

        public void setProblemId(int problemId) {
            this.problemId = problemId;
        }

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

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }
    }
}
