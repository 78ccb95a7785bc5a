/*
 * Collects the options chosen for one published resource: its id and type, subject, stage and
 * grade, plus a version, textbook, chapter and section. Each of these is held both as a numeric
 * field and as a separate text field. Each setter writes only its own field, so changing chapter,
 * for example, does not change chapterText, and the caller must set both halves of a pair to keep
 * them matching. It is Serializable, so a filled-in instance can be carried whole through Java
 * object serialization.
 */
package com.hyphenate.homeland_education.bean;

import java.io.Serializable;

public class FaBuOptionBean implements Serializable {

    private int resourceId;//课程ID
    private int kemuId;//科目id
    private int indexType;//章节类型
    /**
     * resourceType is independent of indexType. All int fields here default to 0, so an unset
     * choice cannot be told apart from a real value of 0.
     */
    private int resourceType;
    private int sortOrder;//排序(同级别排序)
    private int version;//版本
    private int teaching;//教材
    private int chapter;//章
    private int node;//节
    private String keMu;//科目
    private String xueduan;// 学段
    private String nianji;// 年级
    /**
     * Unlike the other id fields, the grade id is a String, so comparing it with an int id needs a
     * conversion; for example, Integer.parseInt("3") gives 3.
     */
    private String nianjiId;// 年级iD
    private String vesionText;// 版本
    private String teachingText;// 教材
    private String chapterText;// 章
    private String nodeText;// 节
    /**
     * Declared last but paired with xueduan above. It is an int, whereas nianjiId for the grade is
     * a String.
     */
    private int xueduanId;//学段ID

    public String getXueduan() {
        return xueduan;
    }

    public void setXueduan(String xueduan) {
        this.xueduan = xueduan;
    }

    public int getXueduanId() {
        return xueduanId;
    }

    public void setXueduanId(int xueduanId) {
        this.xueduanId = xueduanId;
    }

    public String getKeMu() {
        return keMu;
    }

    public void setKeMu(String keMu) {
        this.keMu = keMu;
    }

    public int getKemuId() {
        return kemuId;
    }

    public void setKemuId(int kemuId) {
        this.kemuId = kemuId;
    }

    public String getNianji() {
        return nianji;
    }

    public void setNianji(String nianji) {
        this.nianji = nianji;
    }

    public String getNianjiId() {
        return nianjiId;
    }

    public void setNianjiId(String nianjiId) {
        this.nianjiId = nianjiId;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceType() {
        return resourceType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public int getIndexType() {
        return indexType;
    }

    public void setIndexType(int indexType) {
        this.indexType = indexType;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getTeaching() {
        return teaching;
    }

    public void setTeaching(int teaching) {
        this.teaching = teaching;
    }

    public int getChapter() {
        return chapter;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public int getNode() {
        return node;
    }

    public void setNode(int node) {
        this.node = node;
    }

    public String getNodeText() {
        return nodeText;
    }

    public void setNodeText(String nodeText) {
        this.nodeText = nodeText;
    }

    public String getChapterText() {
        return chapterText;
    }

    public void setChapterText(String chapterText) {
        this.chapterText = chapterText;
    }

    public String getTeachingText() {
        return teachingText;
    }

    public void setTeachingText(String teachingText) {
        this.teachingText = teachingText;
    }

    public String getVesionText() {
        return vesionText;
    }

    public void setVesionText(String vesionText) {
        this.vesionText = vesionText;
    }
}
