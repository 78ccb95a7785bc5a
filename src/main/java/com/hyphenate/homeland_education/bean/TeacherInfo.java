/*
 * Holds a teacher's personal data (birth, gender, full name, identity), origin address and area,
 * qualification, the causes attached to the origin area and the qualification, and a list of
 * ZiZhiInfo entries. Only the origin address has a setter.
 */
package com.hyphenate.homeland_education.bean;

import java.util.List;

public class TeacherInfo {

    private String birth;
    private String fullName;
    private int gender;
    private String identity;
    private int isAuth;
    /**
     * getListProtcol returns this reference itself, so callers share the same list; it stays null
     * if never filled.
     */
    private List<ZiZhiInfo> listProtcol;
    private String originAddr;
    private int originArea;
    private String originAreaCause;
    private String qualicationCause;
    private String qualification;

    public String getBirth() {
        return birth;
    }

    public String getFullName() {
        return fullName;
    }

    public int getGender() {
        return gender;
    }

    public String getIdentity() {
        return identity;
    }

    public int getIsAuth() {
        return isAuth;
    }

    public List<ZiZhiInfo> getListProtcol() {
        return listProtcol;
    }

    public String getOriginAddr() {
        return originAddr;
    }

    public void setOriginAddr(String originAddr) {
        this.originAddr = originAddr;
    }

    public int getOriginArea() {
        return originArea;
    }

    public String getOriginAreaCause() {
        return originAreaCause;
    }

    public String getQualicationCause() {
        return qualicationCause;
    }

    public String getQualification() {
        return qualification;
    }
}
