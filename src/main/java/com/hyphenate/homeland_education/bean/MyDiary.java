/*
 * Holds one category node of a tree. The existing notes describe a parent id (0 for the top
 * level), a child flag, a sort order, and menu, enable and delete flags. Fields are set and read
 * one by one with no checks, so flags documented as 0 or 1 accept any int. The tree exists only
 * through parentId values, not as object references.
 */
package com.hyphenate.homeland_education.bean;

import java.io.Serializable;

public class MyDiary implements Serializable {

    private int catId;//id
    private int webId;//网站id
    private int catType;//种类类型
    private int moduleId;//模块标识id
    private String catName;//种类名称
    /**
     * Parent links are ids only, so building the tree means grouping records by parentId, with 0
     * marking the roots per the note.
     */
    private int parentId;//父级找到上一级（0，一级）
    /**
     * child is stored on its own, and nothing here compares it with the records that name this
     * catId as their parent.
     */
    private int child;//有无子节点（0不含有下级，1下级）
    private int sortOrder;//排序
    /**
     * isMenu, enable and delEnable are ints, so a test such as value == 1 and a test such as value
     * != 0 differ for anything outside 0 and 1.
     */
    private int isMenu;//目录是否显示（0不显示，1显示）
    private int enable;//参数是否可用（0不可用，1可用）
    private int delEnable;//是否可删除（0不可，1可用）
    private int createUser;//创建用户
    /**
     * createTime is kept as a raw String and is never parsed here.
     */
    private String createTime;//创建时间


    public void setCatId(int catId) {
        this.catId = catId;
    }

    public void setWebId(int webId) {
        this.webId = webId;
    }

    public void setCatType(int catType) {
        this.catType = catType;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setChild(int child) {
        this.child = child;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setIsMenu(int isMenu) {
        this.isMenu = isMenu;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setDelEnable(int delEnable) {
        this.delEnable = delEnable;
    }

    public void setCreateUser(int createUser) {
        this.createUser = createUser;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getCatId() {
        return catId;
    }

    public int getWebId() {
        return webId;
    }

    public int getCatType() {
        return catType;
    }

    public int getModuleId() {
        return moduleId;
    }

    public String getCatName() {
        return catName;
    }

    public int getParentId() {
        return parentId;
    }

    public int getChild() {
        return child;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public int getIsMenu() {
        return isMenu;
    }

    public int getEnable() {
        return enable;
    }

    public int getDelEnable() {
        return delEnable;
    }

    public int getCreateUser() {
        return createUser;
    }

    public String getCreateTime() {
        return createTime;
    }
}
