/*
 * Event object holding one message string, set only by its constructor.
 */
package com.hyphenate.homeland_education.eventbusbean;

public class RePrintEvent {

    private String message;

    public RePrintEvent(String message) {
        this.message = message;
    }
}
