/*
 * Holds only userType, an int that reads 0 if the server omits it.
 */
package com.hyphenate.homeland_education.bean;

public class LoginUser {

    private int userType;

    public int getUserType() {
        return userType;
    }
}
