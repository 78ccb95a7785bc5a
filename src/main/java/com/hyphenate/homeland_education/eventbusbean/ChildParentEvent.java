/*
 * Event object holding one message string, set only by its constructor.
 */
package com.hyphenate.homeland_education.eventbusbean;

public class ChildParentEvent {

    private String message;

    public ChildParentEvent(String message) {
        this.message = message;
    }
}
