/*
 * Event object holding one message string, set only by its constructor.
 */
package com.hyphenate.homeland_education.eventbusbean;

public class FaBuDocuEvent {

    private String message;

    public FaBuDocuEvent(String message) {
        this.message = message;
    }
}
