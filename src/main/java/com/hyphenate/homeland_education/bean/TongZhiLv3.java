/*
 * Plain mutable holder of eleven values, seven Strings and four ints, each reached through a
 * getter and setter that store and return the field directly with no checks. It does not implement
 * Serializable, so Java serialization of an instance throws NotSerializableException.
 */
package com.hyphenate.homeland_education.bean;

public class TongZhiLv3 {

    private String fullName;
    /**
     * createTime and noticTime are both kept as unparsed text, so any ordering by time has to
     * parse them or compare them as plain strings.
     */
    private String createTime;
    private int state;
    private String userinf;
    private String noticTime;
    private int noticeId;
    private String headImg;
    private String noticeTitle;
    /**
     * Lowercase f, so its accessors are getDelflag and setDelflag, unlike getDelFlag in
     * AuthInfoBean.
     */
    private int delflag;
    private String noticeBody;
    /**
     * An int that starts at 0, so an instance whose setter never ran reports type 0.
     */
    private int noticeType;

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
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

    public String getUserinf() {
        return userinf;
    }

    public void setUserinf(String userinf) {
        this.userinf = userinf;
    }

    public String getNoticTime() {
        return noticTime;
    }

    public void setNoticTime(String noticTime) {
        this.noticTime = noticTime;
    }

    public int getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(int noticeId) {
        this.noticeId = noticeId;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public int getDelflag() {
        return delflag;
    }

    public void setDelflag(int delflag) {
        this.delflag = delflag;
    }

    public String getNoticeBody() {
        return noticeBody;
    }

    public void setNoticeBody(String noticeBody) {
        this.noticeBody = noticeBody;
    }

    public int getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(int noticeType) {
        this.noticeType = noticeType;
    }
}
