/*
 * Event object holding one message string, set only by its constructor.
 */
package com.hyphenate.homeland_education.eventbusbean;

public class CreateGroupEvent {

    private String message;

    public CreateGroupEvent(String message) {
        this.message = message;
    }
}
