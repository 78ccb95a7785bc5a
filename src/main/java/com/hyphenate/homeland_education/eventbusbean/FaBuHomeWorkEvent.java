/*
 * Event object holding one message string, set only by its constructor.
 */
package com.hyphenate.homeland_education.eventbusbean;

public class FaBuHomeWorkEvent {

    private String message;

    public FaBuHomeWorkEvent(String message) {
        this.message = message;
    }
}
