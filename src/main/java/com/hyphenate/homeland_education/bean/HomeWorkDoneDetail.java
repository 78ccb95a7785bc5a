/*
 * Holds one completed homework entry: the homework it belongs to, the submitted text, image, audio
 * and video values, the approval state, level, text and audio given to it, and the id of the user
 * who created it. All values are stored and returned as set, with no checks between them.
 */
package com.hyphenate.homeland_education.bean;

import java.io.Serializable;

/**
 * Being Serializable, it can only hold fields of serializable types; all current fields are int or
 * String, so any new field has to keep that rule.
 */
public class HomeWorkDoneDetail implements Serializable {

    private int doneId;
    private int homeworkId;
    private String doneText;
    /**
     * Each kind of media is held as a String; nothing here splits or validates these values.
     */
    private String doneImg;
    private String doneAudio;
    private String doneVideo;
    /**
     * approveState and approveLevel are plain ints, and no check ties a level to a state, so
     * either one can be set alone.
     */
    private int approveState;
    private int approveLevel;
    private String approveText;
    private String approveAudio;
    private int createUser;


    public String getApproveAudio() {
        return approveAudio;
    }

    public void setApproveAudio(String approveAudio) {
        this.approveAudio = approveAudio;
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

    public String getDoneImg() {
        return doneImg;
    }

    public void setDoneImg(String doneImg) {
        this.doneImg = doneImg;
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

    public int getCreateUser() {
        return createUser;
    }

    public void setCreateUser(int createUser) {
        this.createUser = createUser;
    }
}
