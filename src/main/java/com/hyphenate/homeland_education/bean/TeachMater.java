/*
 * Holds a single text string, read through its getter only.
 */
package com.hyphenate.homeland_education.bean;

public class TeachMater {

    private String text;

    public String getText() {
        return text;
    }
}
