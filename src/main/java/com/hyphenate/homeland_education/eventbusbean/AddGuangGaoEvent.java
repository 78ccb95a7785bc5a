/*
 * Event object holding one message string, set only by its constructor.
 */
package com.hyphenate.homeland_education.eventbusbean;

public class AddGuangGaoEvent {

    private String message;

    public AddGuangGaoEvent(String message) {
        this.message = message;
    }
}
