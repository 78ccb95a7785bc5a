/*
 * Event carrying a phone string, set at construction and read through getPhone.
 */
package com.hyphenate.homeland_education.eventbusbean;

public class BindPhoneEvent {

    private String phone;

    public BindPhoneEvent(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }
}
