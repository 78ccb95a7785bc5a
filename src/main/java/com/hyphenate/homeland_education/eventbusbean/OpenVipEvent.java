/*
 * Event object holding one message string, set only by its constructor.
 */
package com.hyphenate.homeland_education.eventbusbean;

public class OpenVipEvent {

    private String message;

    public OpenVipEvent(String message) {
        this.message = message;
    }
}
