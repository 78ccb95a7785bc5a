/*
 * Event object holding one message string, set only by its constructor.
 */
package com.hyphenate.homeland_education.eventbusbean;

public class AddLivingEvent {

    private String message;

    public AddLivingEvent(String message) {
        this.message = message;
    }
}
