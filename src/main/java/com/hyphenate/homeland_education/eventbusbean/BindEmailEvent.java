/*
 * Event carrying an email string, set at construction and read through getEmail.
 */
package com.hyphenate.homeland_education.eventbusbean;

public class BindEmailEvent {

    private String email;

    public BindEmailEvent(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
