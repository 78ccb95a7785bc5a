/*
 * Holds one live-lesson catalogue entry as a plain Serializable data holder. It carries ids,
 * schedule strings, join URLs and tokens for the student, teacher and assistant roles, pricing,
 * purchase and audition flags, item counts and unread counters. All state lives in private fields,
 * read and written through get/set pairs. No method checks or derives a value, so every number or
 * string is exactly what the caller stored, and fields stay 0, false or null until set.
 */
package com.hyphenate.homeland_education.bean;

import java.io.Serializable;

/**
 * Every accessor reads or writes exactly one field, so setters can be called in any order and give
 * the same state. No setter validates or trims its input, and each getter returns the stored value
 * or reference itself.
 */
public class LivingClass implements Serializable {
    /**
     * catalogueId and resourceId are separate int ids, and nothing here ties one to the other, so
     * each must be set from its own source value.
     */
    private int catalogueId;
    private int resourceId;
    private String title;
    /**
     * cataloguePId is a second catalogue id held beside catalogueId, and the class enforces no
     * relation between the two.
     */
    private int cataloguePId;
    /**
     * Dates here, including invalidDate, enterDate and quiteDate, are kept as raw Strings. This
     * class does no parsing, time-zone handling or ordering check, so comparing them needs parsing
     * first.
     */
    private String startDate;//开始日期
    private String invalidDate;
    /**
     * duration is text, while minutesDuration holds an int; they are set independently, so one can
     * change without the other.
     */
    private String duration;
    /**
     * Join URLs and tokens for the student, teacher and assistant roles are plain strings that
     * stay null until set, so code that builds a join request should check for null or empty
     * values first.
     */
    private String studentjoinurl;
    private String studentclienttoken;
    private String studenttoken;
    private String teacherjoinurl;
    private String teachertoken;
    private String assistanttoken;
    /**
     * startStatus and audition are bare int codes whose values are not defined in this class, and
     * any int is accepted.
     */
    private int startStatus;
    private int audition;
    private int auditionNum;//试听课数量
    private int sortOrder;//排序
    /**
     * The note allows 0 or 1, but the int setter takes any value, so a test against 1 and a test
     * against non-zero can disagree for other values.
     */
    private int deleteFlag;//0，1
    /**
     * t1 to t5 are five independent string fields, each with its own get/set pair. t4Text further
     * down is a separate field and is not derived from t4.
     */
    private String t1;
    private String t2;
    private String t3;
    private String t4;
    private String t5;
    /**
     * Assistant ids are ints, and per the note on assistant1, 0 means none. As primitives they
     * read 0 until filled, so an unset value looks the same as having no assistant.
     */
    private int assistant1;//助教1 userId，0 为无
    private int assistant2;//助教2 userId
    /**
     * These four counts are totals, and the unRead fields below are separate ints. Nothing derives
     * one from the other or keeps an unread count at or below its total.
     */
    private int videoNum;//视频课数
    private int fileNum;//文件数
    private int homeWorkNum;//作业数
    private int problemNum;//问答数
    /**
     * A boolean that defaults to false, so a new instance starts with its sub-list closed until
     * setShouldOpenItem(true) is called.
     */
    private boolean shouldOpenItem;//打开下级列表
    /**
     * Held as a long, unlike the int ids above, and it reads 0 until set.
     */
    private long classRoomId;//作用：1.是否有直播间。2.判断是否购买。
    /**
     * Stored unchecked, so an int outside the codes in the note passes through unchanged.
     */
    private int buttonType;//1.试听。1.点击试听课程。2.点击观看直播。3.已过期。4.直播结束
    private String t4Text;
    /**
     * An int flag rather than a boolean, and its spelling carries into getConcrrent and
     * setConcrrent.
     */
    private int concrrent;//是否允许并发
    /**
     * Stored as a double, so decimal prices are not exact in binary; for example, 0.1 + 0.2 gives
     * 0.30000000000000004. Round or format the value before display or comparison.
     */
    private double goodsPrice;//价格
    private int minutesDuration;//时长分钟
    private String itemCodeText;//科目
    /**
     * Per the note, 0 means not bought and 1 means bought, but the int setter does not restrict
     * the value to those two.
     */
    private int buyFlog;//0未购买1已购买
    private String next;//谁的下一节直播课
    private String enterDate;//进入直播间起始时间
    private String quiteDate;//离开直播间时间
    /**
     * Each unread counter is independent and none is summed here, so a badge showing a total must
     * add up the fields it wants.
     */
    private int unReadProblem;//未读问题
    private int unReadHomeWork;//未读作业
    private int unReadFile;//未读文件
    private int unReadVideo;//未读视频
    private int unReadHomeworkReview;//未读作业批改
    private int unReadHomeworkDone;//未读作业提交
    private int unReadProblemDone;//未读问题回复

    /**
     * Per their notes, headImg and fullName hold the student's image and name, and they are set
     * separately from the teacher and assistant fields above.
     */
    private String headImg;//学生头像
    private String fullName;//学生姓名

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public int getUnReadProblemDone() {
        return unReadProblemDone;
    }

    public void setUnReadProblemDone(int unReadProblemDone) {
        this.unReadProblemDone = unReadProblemDone;
    }

    public int getUnReadHomeworkDone() {
        return unReadHomeworkDone;
    }

    public void setUnReadHomeworkDone(int unReadHomeworkDone) {
        this.unReadHomeworkDone = unReadHomeworkDone;
    }

    public int getUnReadHomeworkReview() {
        return unReadHomeworkReview;
    }

    public void setUnReadHomeworkReview(int unReadHomeworkReview) {
        this.unReadHomeworkReview = unReadHomeworkReview;
    }

    public int getUnReadVideo() {
        return unReadVideo;
    }

    public void setUnReadVideo(int unReadVideo) {
        this.unReadVideo = unReadVideo;
    }

    public int getUnReadFile() {
        return unReadFile;
    }

    public void setUnReadFile(int unReadFile) {
        this.unReadFile = unReadFile;
    }

    public int getUnReadHomeWork() {
        return unReadHomeWork;
    }

    public void setUnReadHomeWork(int unReadHomeWork) {
        this.unReadHomeWork = unReadHomeWork;
    }

    public int getUnReadProblem() {
        return unReadProblem;
    }

    public void setUnReadProblem(int unReadProblem) {
        this.unReadProblem = unReadProblem;
    }

    public String getQuiteDate() {
        return quiteDate;
    }

    public void setQuiteDate(String quiteDate) {
        this.quiteDate = quiteDate;
    }

    public String getEnterDate() {
        return enterDate;
    }

    public void setEnterDate(String enterDate) {
        this.enterDate = enterDate;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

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

    public int getMinutesDuration() {
        return minutesDuration;
    }

    public void setMinutesDuration(int minutesDuration) {
        this.minutesDuration = minutesDuration;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public int getConcrrent() {
        return concrrent;
    }

    public void setConcrrent(int concrrent) {
        this.concrrent = concrrent;
    }

    public String getT4Text() {
        return t4Text;
    }

    public void setT4Text(String t4Text) {
        this.t4Text = t4Text;
    }

    public int getButtonType() {
        return buttonType;
    }

    public void setButtonType(int buttonType) {
        this.buttonType = buttonType;
    }

    public int getAssistant1() {
        return assistant1;
    }

    public int getAssistant2() {
        return assistant2;
    }

    public long getClassRoomId() {
        return classRoomId;
    }

    public void setClassRoomId(long classRoomId) {
        this.classRoomId = classRoomId;
    }

    /**
     * The boolean getter uses the "is" prefix, so JavaBeans-style tools see the property as
     * shouldOpenItem.
     */
    public boolean isShouldOpenItem() {
        return shouldOpenItem;
    }

    public void setShouldOpenItem(boolean shouldOpenItem) {
        this.shouldOpenItem = shouldOpenItem;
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

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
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

    public String getStudenttoken() {
        return studenttoken;
    }

    public void setStudenttoken(String studenttoken) {
        this.studenttoken = studenttoken;
    }

    public String getTeacherjoinurl() {
        return teacherjoinurl;
    }

    public void setTeacherjoinurl(String teacherjoinurl) {
        this.teacherjoinurl = teacherjoinurl;
    }

    public String getTeachertoken() {
        return teachertoken;
    }

    public void setTeachertoken(String teachertoken) {
        this.teachertoken = teachertoken;
    }

    public String getAssistanttoken() {
        return assistanttoken;
    }

    public void setAssistanttoken(String assistanttoken) {
        this.assistanttoken = assistanttoken;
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


    /**
     * Builds a one-line text from the fields catalogueId through goodsPrice in declaration order.
     * String fields are wrapped in single quotes while numbers and booleans are bare, so a null
     * title prints as title='null'. Fields declared after goodsPrice, such as buyFlog or the
     * unread counters, do not appear in the text.
     */
    @Override
    public String toString() {
        return "LivingClass{" +
                "catalogueId=" + catalogueId +
                ", resourceId=" + resourceId +
                ", title='" + title + '\'' +
                ", cataloguePId=" + cataloguePId +
                ", startDate='" + startDate + '\'' +
                ", invalidDate='" + invalidDate + '\'' +
                ", duration='" + duration + '\'' +
                ", studentjoinurl='" + studentjoinurl + '\'' +
                ", studentclienttoken='" + studentclienttoken + '\'' +
                ", studenttoken='" + studenttoken + '\'' +
                ", teacherjoinurl='" + teacherjoinurl + '\'' +
                ", teachertoken='" + teachertoken + '\'' +
                ", assistanttoken='" + assistanttoken + '\'' +
                ", startStatus=" + startStatus +
                ", audition=" + audition +
                ", auditionNum=" + auditionNum +
                ", sortOrder=" + sortOrder +
                ", deleteFlag=" + deleteFlag +
                ", t1='" + t1 + '\'' +
                ", t2='" + t2 + '\'' +
                ", t3='" + t3 + '\'' +
                ", t4='" + t4 + '\'' +
                ", t5='" + t5 + '\'' +
                ", videoNum=" + videoNum +
                ", fileNum=" + fileNum +
                ", homeWorkNum=" + homeWorkNum +
                ", problemNum=" + problemNum +
                ", shouldOpenItem=" + shouldOpenItem +
                ", classRoomId=" + classRoomId +
                ", buttonType=" + buttonType +
                ", t4Text='" + t4Text + '\'' +
                ", concrrent=" + concrrent +
                ", goodsPrice=" + goodsPrice +
                '}';
    }
}
