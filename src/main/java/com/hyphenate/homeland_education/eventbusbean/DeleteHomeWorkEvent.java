/*
 * Event object holding one message string, set only by its constructor.
 */
package com.hyphenate.homeland_education.eventbusbean;

public class DeleteHomeWorkEvent {

    private String message;

    public DeleteHomeWorkEvent(String message) {
        this.message = message;
    }
}
