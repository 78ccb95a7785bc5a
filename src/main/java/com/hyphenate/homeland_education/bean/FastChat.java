/*
 * Holds a quick chat item: name, message and richText, all settable. richText has a setter but no
 * getter, so it is read back only through reflection.
 */
package com.hyphenate.homeland_education.bean;

public class FastChat {

    private String message;
    private String name;
    private String richText;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRichText(String richText) {
        this.richText = richText;
    }
}
