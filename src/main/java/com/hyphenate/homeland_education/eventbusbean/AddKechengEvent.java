/*
 * Event holding a message and an isSell string. isSell is filled only by the two-argument
 * constructor and stays null with the one-argument one.
 */
package com.hyphenate.homeland_education.eventbusbean;

public class AddKechengEvent {

    private String isSell;
    private String message;

    public AddKechengEvent(String message) {
        this.message = message;
    }

    public AddKechengEvent(String message, String isSell) {
        this.message = message;
        this.isSell = isSell;
    }

    public String getIsSell() {
        return isSell;
    }

    public String getMessage() {
        return message;
    }
}
