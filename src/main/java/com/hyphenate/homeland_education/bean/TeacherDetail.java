/*
 * Holds sixteen values as private fields, each with a getter and setter that read or write it
 * directly and check nothing.
 */
package com.hyphenate.homeland_education.bean;

public class TeacherDetail {

    private String t3;
    private String t1;
    private String t2;
    /**
     * The two int fields start at 0 and the fourteen string fields at null until set.
     */
    private int teaDetailId;
    private int userId;
    private String workExp;
    private String graduateSchool;
    private String professional;
    private String reward;
    private String enCertif;
    private String skillsCertif;
    /**
     * The five numbered fields are separate slots, not a list. A sixth value has nowhere to go
     * unless a field and its accessors are added.
     */
    private String certif1;
    private String certif2;
    private String certif3;
    private String certif4;
    private String certif5;


    public String getT3() {
        return t3;
    }

    public void setT3(String t3) {
        this.t3 = t3;
    }

    public String getSkillsCertif() {
        return skillsCertif;
    }

    public void setSkillsCertif(String skillsCertif) {
        this.skillsCertif = skillsCertif;
    }
    /**
     * Each numbered accessor touches only its own slot, so setting certif3 leaves certif1 and
     * certif2 as they were, even if they are null.
     */
    public String getCertif1() {
        return certif1;
    }

    public void setCertif1(String certif1) {
        this.certif1 = certif1;
    }

    public String getCertif2() {
        return certif2;
    }

    public void setCertif2(String certif2) {
        this.certif2 = certif2;
    }

    public String getCertif3() {
        return certif3;
    }

    public void setCertif3(String certif3) {
        this.certif3 = certif3;
    }
    public String getCertif4() {
        return certif4;
    }

    public void setCertif4(String certif4) {
        this.certif4 = certif4;
    }

    public String getCertif5() {
        return certif5;
    }

    public void setCertif5(String certif5) {
        this.certif5 = certif5;
    }


    public int getTeaDetailId() {
        return teaDetailId;
    }

    public void setTeaDetailId(int teaDetailId) {
        this.teaDetailId = teaDetailId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * These are free-text fields, and an empty string or null is stored exactly as given.
     */
    public String getWorkExp() {
        return workExp;
    }

    public void setWorkExp(String workExp) {
        this.workExp = workExp;
    }

    public String getGraduateSchool() {
        return graduateSchool;
    }

    public void setGraduateSchool(String graduateSchool) {
        this.graduateSchool = graduateSchool;
    }

    public String getProfessional() {
        return professional;
    }

    public void setProfessional(String professional) {
        this.professional = professional;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getEnCertif() {
        return enCertif;
    }

    public void setEnCertif(String enCertif) {
        this.enCertif = enCertif;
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
}
