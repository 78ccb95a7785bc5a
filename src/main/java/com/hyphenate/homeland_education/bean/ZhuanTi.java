/*
 * Holds one topic resource: resProIdeId, subject id and name, grade and item code each with a
 * matching text form, bookV, a tag name, a PC image, creator text and creation time. It is
 * Serializable with a fixed version id, so instances can be passed with Java serialization. Every
 * field is read through a getter only.
 */
package com.hyphenate.homeland_education.bean;

import java.io.Serializable;

public class ZhuanTi implements Serializable {

    private static final long serialVersionUID = 1L;

    private int bookV;
    private String createTime;
    private String createUserText;
    /**
     * A numeric code whose display text is held apart in gradeText; nothing here keeps the two in
     * step.
     */
    private int grade;
    private String gradeText;
    /**
     * Paired with itemCodeText in the same way grade is paired with gradeText.
     */
    private int itemCode;
    private String itemCodeText;
    private String pcImg;
    private int resProIdeId;
    private int subjectId;
    private String subjectName;
    private String tagName;

    public int getBookV() {
        return bookV;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUserText() {
        return createUserText;
    }

    public int getGrade() {
        return grade;
    }

    public String getGradeText() {
        return gradeText;
    }

    public int getItemCode() {
        return itemCode;
    }

    public String getItemCodeText() {
        return itemCodeText;
    }

    public String getPcImg() {
        return pcImg;
    }

    public int getResProIdeId() {
        return resProIdeId;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getTagName() {
        return tagName;
    }
}
