/*
 * Holds a teacher's profile and verification data: identity, contact, school, work history, counts
 * of catalogues, files and videos, and a list of TeacherList entries. Both classes are
 * Serializable, so a whole instance, list included, can be written with Java serialization. Only
 * protcol, t3 and teacherJobNum have setters; every other field is read through a getter only.
 */
package com.hyphenate.homeland_education.bean;

import java.io.Serializable;
import java.util.List;

public class TeacherIdentify implements Serializable {

    /**
     * A fixed version id keeps older serialized forms readable after fields change; fields missing
     * from the stream come back as 0 or null.
     */
    private static final long serialVersionUID = 1L;

    private String applPeople;
    private int catalogueNum;
    private int fileNum;
    private String fullName;
    private String graduateSchool;
    private String headImg;
    private String identity;
    private int isAuth;
    private String perVideo;
    private String phone;
    private String protcol;
    private String t1;
    private String t1Text;
    private String t2;
    private String t2Text;
    private String t3;
    private String t4;
    private int teacherId;
    private String teacherJobNum;
    /**
     * getTeacherList returns this reference itself, so callers share and can change the same list;
     * it stays null if never filled.
     */
    private List<TeacherList> teacherList;
    private String teacherWorkYear;
    private String teachingPec;
    private int userId;
    private int videoNum;
    private String workExp;
    private String zoneSign;

    public String getApplPeople() {
        return applPeople;
    }

    public int getCatalogueNum() {
        return catalogueNum;
    }

    public int getFileNum() {
        return fileNum;
    }

    public String getFullName() {
        return fullName;
    }

    public String getGraduateSchool() {
        return graduateSchool;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getIdentity() {
        return identity;
    }

    public int getIsAuth() {
        return isAuth;
    }

    public String getPerVideo() {
        return perVideo;
    }

    public String getPhone() {
        return phone;
    }

    public String getProtcol() {
        return protcol;
    }

    /**
     * One of the three setters, so the protcol value can be replaced after the rest of the object
     * is filled.
     */
    public void setProtcol(String protcol) {
        this.protcol = protcol;
    }

    public String getT1() {
        return t1;
    }

    public String getT1Text() {
        return t1Text;
    }

    public String getT2() {
        return t2;
    }

    public String getT2Text() {
        return t2Text;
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

    public int getTeacherId() {
        return teacherId;
    }

    public String getTeacherJobNum() {
        return teacherJobNum;
    }

    public void setTeacherJobNum(String teacherJobNum) {
        this.teacherJobNum = teacherJobNum;
    }

    public List<TeacherList> getTeacherList() {
        return teacherList;
    }

    public String getTeacherWorkYear() {
        return teacherWorkYear;
    }

    public String getTeachingPec() {
        return teachingPec;
    }

    public int getUserId() {
        return userId;
    }

    public int getVideoNum() {
        return videoNum;
    }

    public String getWorkExp() {
        return workExp;
    }

    public String getZoneSign() {
        return zoneSign;
    }

    /**
     * Must stay Serializable: serializing the outer object writes this list's elements too, and an
     * element that is not Serializable would throw NotSerializableException.
     */
    public static class TeacherList implements Serializable {

        /**
         * Fixed separately from the outer class's id, because each serializable class carries its
         * own version id.
         */
        private static final long serialVersionUID = 1L;

        private String t1;
        private String t1Text;
        private String t2;
        private String t2Text;

        public String getT1() {
            return t1;
        }

        public String getT1Text() {
            return t1Text;
        }

        public String getT2() {
            return t2;
        }

        public String getT2Text() {
            return t2Text;
        }
    }
}
