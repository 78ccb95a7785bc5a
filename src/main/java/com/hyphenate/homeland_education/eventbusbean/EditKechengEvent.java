/*
 * Event object holding one message string, set only by its constructor.
 */
package com.hyphenate.homeland_education.eventbusbean;

public class EditKechengEvent {

    private String message;

    public EditKechengEvent(String message) {
        this.message = message;
    }
}
