/*
 * Holds one grade option as three strings: an education value, a grade code and its display text.
 */
package com.hyphenate.homeland_education.bean;

public class GradeList {

    private String education;
    /**
     * gradeCode is a String here, whereas HomeWorkLv1 stores its gradeCode as an int.
     */
    private String gradeCode;
    private String gradeText;

    public void setEducation(String education) {
        this.education = education;
    }

    public void setGradeCode(String gradeCode) {
        this.gradeCode = gradeCode;
    }

    public void setGradeText(String gradeText) {
        this.gradeText = gradeText;
    }

    public String getEducation() {
        return education;
    }

    public String getGradeCode() {
        return gradeCode;
    }

    public String getGradeText() {
        return gradeText;
    }
}
