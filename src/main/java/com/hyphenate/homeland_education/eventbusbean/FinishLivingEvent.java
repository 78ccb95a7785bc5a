/*
 * Event object holding one message string, set only by its constructor.
 */
package com.hyphenate.homeland_education.eventbusbean;

public class FinishLivingEvent {

    private String message;

    public FinishLivingEvent(String message) {
        this.message = message;
    }
}
