/*
 * Combines one homework item, the s- and t-prefixed names and head images shown with it, the done*
 * submission fields and the approve* fields in a single mutable object with paired getters and
 * setters. Nothing is derived or checked. Unlike Album or Award it does not implement
 * Serializable, so Java serialization of it throws NotSerializableException.
 */
package com.hyphenate.homeland_education.bean;

public class ChildHw {
    /**
     * Fields with a one-letter lower-case prefix, such as sFullName, get accessors that capitalise
     * both letters (getSFullName). java.beans.Introspector keeps such names as SFullName, so
     * reflection-based tools following JavaBeans rules see that name rather than the field name.
     */
    private int stuId;
    private String sFullName;
    private String sNickname;
    private String sHeadImg;
    private String tFullName;
    private String tHeadImg;
    /**
     * cTime, uTime and dTime are stored as plain text; nothing parses them or checks their order.
     */
    private String cTime;

    private String uTime;
    private String dTime;
    private int homeworkId;
    private String homeworkTitle;
    private String homeworkContet;
    /**
     * state, approveState and approveLevel are int codes with no range check; an unset one reads
     * 0.
     */
    private int state;
    /**
     * The t-numbered Strings skip t2 and are not interpreted here; each stays null until set.
     */
    private String t1;
    private String t3;
    private String t4;
    private String t5;
    /**
     * doneId : 10
     * doneText : qrqwer
     * doneImg :
     * doneAudio :
     * doneVideo :
     * approveState : 1
     * approveLevel : 1
     * approveText : <br/>【精彩点评】
     *                  <br/> 画面新精灵，人物系紧啦。词汇语音尽展现，太阳露笑脸。
     *                  <br/> 【推荐】
     *                  <br/> 为了孩子的学习兴趣，趁热表扬。精益求精，不断进步。给五分隆直通车，另奖隆式成年卡。
     * approveAudio : asdada
     */

    private int doneId;
    private String doneText;
    private String doneImg;
    private String doneAudio;
    private String doneVideo;
    private int approveState;
    private int approveLevel;
    /**
     * approveText may carry markup such as the br tags in the sample. It is stored and returned
     * unchanged, with no escaping or stripping, so whatever renders it decides how the tags
     * appear.
     */
    private String approveText;
    private String approveAudio;

    public int getStuId() {
        return stuId;
    }

    public void setStuId(int stuId) {
        this.stuId = stuId;
    }

    public String getSFullName() {
        return sFullName;
    }

    public void setSFullName(String sFullName) {
        this.sFullName = sFullName;
    }

    public String getSNickname() {
        return sNickname;
    }

    public void setSNickname(String sNickname) {
        this.sNickname = sNickname;
    }

    public String getSHeadImg() {
        return sHeadImg;
    }

    public void setSHeadImg(String sHeadImg) {
        this.sHeadImg = sHeadImg;
    }

    public String getTFullName() {
        return tFullName;
    }

    public void setTFullName(String tFullName) {
        this.tFullName = tFullName;
    }

    public String getTHeadImg() {
        return tHeadImg;
    }

    public void setTHeadImg(String tHeadImg) {
        this.tHeadImg = tHeadImg;
    }

    public String getCTime() {
        return cTime;
    }

    public void setCTime(String cTime) {
        this.cTime = cTime;
    }

    public String getUTime() {
        return uTime;
    }

    public void setUTime(String uTime) {
        this.uTime = uTime;
    }

    public String getDTime() {
        return dTime;
    }

    public void setDTime(String dTime) {
        this.dTime = dTime;
    }

    public int getHomeworkId() {
        return homeworkId;
    }

    public void setHomeworkId(int homeworkId) {
        this.homeworkId = homeworkId;
    }

    public String getHomeworkTitle() {
        return homeworkTitle;
    }

    public void setHomeworkTitle(String homeworkTitle) {
        this.homeworkTitle = homeworkTitle;
    }

    public String getHomeworkContet() {
        return homeworkContet;
    }

    public void setHomeworkContet(String homeworkContet) {
        this.homeworkContet = homeworkContet;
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

    public int getDoneId() {
        return doneId;
    }

    public void setDoneId(int doneId) {
        this.doneId = doneId;
    }

    public String getDoneText() {
        return doneText;
    }

    public void setDoneText(String doneText) {
        this.doneText = doneText;
    }

    public String getDoneImg() {
        return doneImg;
    }

    public void setDoneImg(String doneImg) {
        this.doneImg = doneImg;
    }

    public String getDoneAudio() {
        return doneAudio;
    }

    public void setDoneAudio(String doneAudio) {
        this.doneAudio = doneAudio;
    }

    public String getDoneVideo() {
        return doneVideo;
    }

    public void setDoneVideo(String doneVideo) {
        this.doneVideo = doneVideo;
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

    public String getApproveText() {
        return approveText;
    }

    public void setApproveText(String approveText) {
        this.approveText = approveText;
    }

    public String getApproveAudio() {
        return approveAudio;
    }

    public void setApproveAudio(String approveAudio) {
        this.approveAudio = approveAudio;
    }
}
