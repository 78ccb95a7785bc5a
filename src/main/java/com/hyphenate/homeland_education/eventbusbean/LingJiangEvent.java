/*
 * Event object holding one message string, set only by its constructor.
 */
package com.hyphenate.homeland_education.eventbusbean;

public class LingJiangEvent {

    private String message;

    public LingJiangEvent(String message) {
        this.message = message;
    }
}
