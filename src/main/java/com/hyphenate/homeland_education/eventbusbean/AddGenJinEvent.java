/*
 * Event object holding one message string, set only by its constructor.
 */
package com.hyphenate.homeland_education.eventbusbean;

public class AddGenJinEvent {

    private String message;

    public AddGenJinEvent(String message) {
        this.message = message;
    }
}
