/*
 * Event object holding one message string, set only by its constructor.
 */
package com.hyphenate.homeland_education.eventbusbean;

public class SwitchChildEvent {

    private String message;

    public SwitchChildEvent(String message) {
        this.message = message;
    }
}
