/*
 * Event object holding one message string, set only by its constructor.
 */
package com.hyphenate.homeland_education.eventbusbean;

public class PayEvent {

    private String message;

    public PayEvent(String message) {
        this.message = message;
    }
}
