/*
 * Event object holding one message string, set only by its constructor.
 */
package com.hyphenate.homeland_education.eventbusbean;

public class ChangeIdentifyEvent {

    private String message;

    public ChangeIdentifyEvent(String message) {
        this.message = message;
    }
}
