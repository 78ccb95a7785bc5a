/*
 * Event object holding one message string, set only by its constructor.
 */
package com.hyphenate.homeland_education.eventbusbean;

public class EditHomeWorkEvent {

    private String message;

    public EditHomeWorkEvent(String message) {
        this.message = message;
    }
}
