/* Stand-in for the EaseUI kit (the app's customised copy): a user offered in the business-card picker; indexed
 * by full name in the picker's indexable list. */
package com.hyphenate.easeui.bean;

import me.yokeyword.indexablerv.IndexableEntity;

public class XuanZeUser implements IndexableEntity {
    private String userId;
    private String fullName;
    private String headImg;
    private String t1Text;
    private String t2Text;
    private String pinyin;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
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

    public String getT1Text() {
        return t1Text;
    }

    public void setT1Text(String t1Text) {
        this.t1Text = t1Text;
    }

    public String getT2Text() {
        return t2Text;
    }

    public void setT2Text(String t2Text) {
        this.t2Text = t2Text;
    }

    @Override
    public String getFieldIndexBy() {
        return fullName;
    }

    @Override
    public void setFieldIndexBy(String indexField) {
        this.fullName = indexField;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        this.pinyin = pinyin;
    }
}
