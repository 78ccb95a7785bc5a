/*
 * Holds one dictionary entry as an int id, a name and a code string. It is Serializable for Java
 * object serialization, and its setters store values without checks.
 */
package com.hyphenate.homeland_education.bean;

import java.io.Serializable;

public class DicBean implements Serializable {
    private int dicId;
    private String dicName;
    private String code;

    public void setDicId(int dicId) {
        this.dicId = dicId;
    }

    public void setDicName(String dicName) {
        this.dicName = dicName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getDicId() {
        return dicId;
    }

    public String getDicName() {
        return dicName;
    }

    public String getCode() {
        return code;
    }
}
