/*
 * Event object holding one message string, set only by its constructor.
 */
package com.hyphenate.homeland_education.eventbusbean;

public class FeedBackEvent {

    private String message;

    public FeedBackEvent(String message) {
        this.message = message;
    }
}
