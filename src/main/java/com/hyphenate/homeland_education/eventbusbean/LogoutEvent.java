/*
 * Event object holding one message string, set only by its constructor.
 */
package com.hyphenate.homeland_education.eventbusbean;

public class LogoutEvent {

    private String message;

    public LogoutEvent(String message) {
        this.message = message;
    }
}
