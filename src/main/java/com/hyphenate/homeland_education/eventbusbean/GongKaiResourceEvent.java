/*
 * Event object holding one message string, set only by its constructor.
 */
package com.hyphenate.homeland_education.eventbusbean;

public class GongKaiResourceEvent {

    private String message;

    public GongKaiResourceEvent(String message) {
        this.message = message;
    }
}
