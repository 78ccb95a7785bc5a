/*
 * Describes an attachment: annex, its cover, duration and annexType, plus objType. annexCover has
 * only a getter, so code that builds this object cannot set it, and objType has only a setter, so
 * nothing here reads it back.
 */
package com.hyphenate.homeland_education.bean;

public class FuJianLv1 {

    private String annex;
    private String annexCover;
    private String annexDuration;
    private int annexType;
    private int objType;

    public String getAnnex() {
        return annex;
    }

    public void setAnnex(String annex) {
        this.annex = annex;
    }

    public String getAnnexCover() {
        return annexCover;
    }

    public String getAnnexDuration() {
        return annexDuration;
    }

    public void setAnnexDuration(String annexDuration) {
        this.annexDuration = annexDuration;
    }

    public int getAnnexType() {
        return annexType;
    }

    public void setAnnexType(int annexType) {
        this.annexType = annexType;
    }

    public void setObjType(int objType) {
        this.objType = objType;
    }
}
