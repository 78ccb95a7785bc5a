/*
 * Event object holding one message string, set only by its constructor.
 */
package com.hyphenate.homeland_education.eventbusbean;

public class GiftMessageEvent {

    private String message;

    public GiftMessageEvent(String message) {
        this.message = message;
    }
}
