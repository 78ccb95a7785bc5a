/*
 * Carries a single integer userBindId, read through its getter.
 */
package com.hyphenate.homeland_education.bean;

public class ThirdPartLogin201 {

    private int userBindId;

    public int getUserBindId() {
        return userBindId;
    }
}
