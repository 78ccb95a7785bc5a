/*
 * Event object holding one message string, set only by its constructor.
 */
package com.hyphenate.homeland_education.eventbusbean;

public class PayPassWordEvent {

    private String message;

    public PayPassWordEvent(String message) {
        this.message = message;
    }
}
