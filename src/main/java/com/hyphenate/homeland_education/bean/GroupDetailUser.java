/*
 * Holds one group member for an indexed list from the indexablerv library. Its IndexableEntity
 * methods expose fullName as the index field and accept a pinyin value back, while ordinary
 * accessors cover the id, avatar, check state and the remaining fields.
 */
package com.hyphenate.homeland_education.bean;

import me.yokeyword.indexablerv.IndexableEntity;

public class GroupDetailUser  implements IndexableEntity {

    private int userId;
    private String fullName;
    private String headImg;
    private String t4;
    private int rose;
    private String pinyin;
    private boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }


    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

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

    public String getT4() {
        return t4;
    }

    public void setT4(String t4) {
        this.t4 = t4;
    }

    public int getRose() {
        return rose;
    }

    public void setRose(int rose) {
        this.rose = rose;
    }

    /**
     * The index field is fullName itself, so setFieldIndexBy below overwrites the same name that
     * getFullName returns.
     */
    @Override
    public String getFieldIndexBy() {
        return fullName;
    }

    @Override
    public void setFieldIndexBy(String indexField) {
        this.fullName = indexField;
    }

    /**
     * Stores into the same pinyin field that getPinyin and setPinyin use, so either path replaces
     * the value written by the other.
     */
    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        this.pinyin = pinyin;
    }
}
