/*
 * Event object holding one message string, set only by its constructor.
 */
package com.hyphenate.homeland_education.eventbusbean;

public class FinishHomeWorkEvent {

    private String message;

    public FinishHomeWorkEvent(String message) {
        this.message = message;
    }
}
