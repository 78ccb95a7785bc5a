/*
 * Carries one album record as mutable fields behind paired getters and setters, with no logic
 * between them. It implements Serializable without declaring serialVersionUID, so the JVM derives
 * the version from the class shape. Adding, removing or retyping a field therefore makes
 * previously serialized instances unreadable.
 */
package com.hyphenate.homeland_education.bean;

import java.io.Serializable;

public class Album implements Serializable{
    /**
     * albumId
     * userId
     * zoneId
     * albumName : 我的相册
     * albumScret
     * albumIdentify : 0
     * albumLimitId : null
     * problem : null
     * answer : null
     * photoUrl : null
     * state : null
     * t1 : null
     * t2 : null
     * t3 : null
     * t4 : null
     * t5 : null
     */

    private String albumId;
    private String userId;
    private String zoneId;
    private String albumName;
    private String albumScret;
    /**
     * albumIdentify is a primitive int, so an album that never had it set reports 0, the same
     * value the sample shows. Unset cannot be told apart from an explicit 0.
     */
    private int albumIdentify;
    /**
     * albumLimitId and the other Object-typed fields (problem, answer, state, t1 to t5) accept any
     * value and return it unchanged. Serialization succeeds only if each holds null or a
     * serializable value; otherwise writeObject throws NotSerializableException.
     */
    private Object albumLimitId;
    private Object problem;
    private Object answer;
    private String photoUrl;
    private Object state;
    private Object t1;
    private Object t2;
    private Object t3;
    private Object t4;
    private Object t5;

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public void setAlbumScret(String albumScret) {
        this.albumScret = albumScret;
    }

    public void setAlbumIdentify(int albumIdentify) {
        this.albumIdentify = albumIdentify;
    }

    public void setAlbumLimitId(Object albumLimitId) {
        this.albumLimitId = albumLimitId;
    }

    public void setProblem(Object problem) {
        this.problem = problem;
    }

    public void setAnswer(Object answer) {
        this.answer = answer;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setState(Object state) {
        this.state = state;
    }

    public void setT1(Object t1) {
        this.t1 = t1;
    }

    public void setT2(Object t2) {
        this.t2 = t2;
    }

    public void setT3(Object t3) {
        this.t3 = t3;
    }

    public void setT4(Object t4) {
        this.t4 = t4;
    }

    public void setT5(Object t5) {
        this.t5 = t5;
    }

    public String getAlbumId() {
        return albumId;
    }

    public String getUserId() {
        return userId;
    }

    public String getZoneId() {
        return zoneId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public String getAlbumScret() {
        return albumScret;
    }

    public int getAlbumIdentify() {
        return albumIdentify;
    }

    /**
     * Callers get back an Object and must cast it themselves; a wrong cast fails with
     * ClassCastException at the call site, not here.
     */
    public Object getAlbumLimitId() {
        return albumLimitId;
    }

    public Object getProblem() {
        return problem;
    }

    public Object getAnswer() {
        return answer;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public Object getState() {
        return state;
    }

    public Object getT1() {
        return t1;
    }

    public Object getT2() {
        return t2;
    }

    public Object getT3() {
        return t3;
    }

    public Object getT4() {
        return t4;
    }

    public Object getT5() {
        return t5;
    }
}
