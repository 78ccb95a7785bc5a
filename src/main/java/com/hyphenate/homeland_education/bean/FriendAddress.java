/*
 * Holds a city and a province as text; either stays null when missing.
 */
package com.hyphenate.homeland_education.bean;

public class FriendAddress {

    private String city;
    private String province;

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }
}
