/*
 * Event object holding one message string, set only by its constructor.
 */
package com.hyphenate.homeland_education.eventbusbean;

public class AddMessageEvent {

    private String message;

    public AddMessageEvent(String message) {
        this.message = message;
    }
}
