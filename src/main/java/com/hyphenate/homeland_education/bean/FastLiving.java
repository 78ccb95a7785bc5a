/*
 * Describes one uploaded file entry placed in a catalogue hierarchy: a resource id, its catalogue
 * and parent catalogue ids, and strings for the file's name, upload address and type.
 */
package com.hyphenate.homeland_education.bean;

public class FastLiving {

    private int resourceId;//资源ID
    private int catalogueId;//目录ID
    /**
     * Only the parent id is kept, with no child list, so any tree has to be built by matching ids
     * across entries.
     */
    private int cataloguePid;//父级目录ID
    private String t1;//文件名称
    private String t2;//文件上传地址
    /**
     * t4 and t4Text are separate Strings set independently, so keeping them consistent is left to
     * the caller.
     */
    private String t4;//文件类型
    private String t4Text;//文件类型

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getCatalogueId() {
        return catalogueId;
    }

    public void setCatalogueId(int catalogueId) {
        this.catalogueId = catalogueId;
    }

    public int getCataloguePid() {
        return cataloguePid;
    }

    public void setCataloguePid(int cataloguePid) {
        this.cataloguePid = cataloguePid;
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

    public String getT4() {
        return t4;
    }

    public void setT4(String t4) {
        this.t4 = t4;
    }

    public String getT4Text() {
        return t4Text;
    }

    public void setT4Text(String t4Text) {
        this.t4Text = t4Text;
    }
}
