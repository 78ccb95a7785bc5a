/*
 * Event object holding one message string, set only by its constructor.
 */
package com.hyphenate.homeland_education.eventbusbean;

public class SwitchAccountEvent {

    private String message;

    public SwitchAccountEvent(String message) {
        this.message = message;
    }
}
