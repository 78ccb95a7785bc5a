/*
 * A mutable holder of an integer id, a name and a type string, each with a getter and a setter;
 * the id is an int while the type is a string.
 */
package com.hyphenate.homeland_education.bean;

public class UserTypeBean {

    private int id;
    private String name;
    private String type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
