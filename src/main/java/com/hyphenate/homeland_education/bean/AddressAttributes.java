/*
 * Holds one dictionary entry as plain mutable state: each field is read and written only through
 * its own getter and setter, with no validation or cross-field rule, and the class can be written
 * out through Java serialization.
 */
package com.hyphenate.homeland_education.bean;

import java.io.Serializable;

public class AddressAttributes implements Serializable{
    /**
     * id : 11
     * dicType : areaCode
     * text : 北京市
     * level : 1
     * kindId : 1
     * pid : 1
     */

    private int id;
    private String dicType;
    private String text;
    private int level;
    private int kindId;
    private int pid;
    /**
     * url has no entry in the sample above; like the other String fields it stays null until
     * setUrl is called, while the int fields start at 0.
     */
    private String url;

    public void setId(int id) {
        this.id = id;
    }

    public void setDicType(String dicType) {
        this.dicType = dicType;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setKindId(int kindId) {
        this.kindId = kindId;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getId() {
        return id;
    }

    public String getDicType() {
        return dicType;
    }

    public String getText() {
        return text;
    }

    public int getLevel() {
        return level;
    }

    public int getKindId() {
        return kindId;
    }

    public int getPid() {
        return pid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
