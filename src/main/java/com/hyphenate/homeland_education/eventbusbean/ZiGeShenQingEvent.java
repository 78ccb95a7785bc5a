/*
 * Event object holding one message string, set only by its constructor.
 */
package com.hyphenate.homeland_education.eventbusbean;

public class ZiGeShenQingEvent {

    private String message;

    public ZiGeShenQingEvent(String message) {
        this.message = message;
    }
}
