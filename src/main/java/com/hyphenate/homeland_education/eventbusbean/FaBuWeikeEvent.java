/*
 * Event object holding one message string, set only by its constructor.
 */
package com.hyphenate.homeland_education.eventbusbean;

public class FaBuWeikeEvent {

    private String message;

    public FaBuWeikeEvent(String message) {
        this.message = message;
    }
}
