/*
 * Event object holding one message string, set only by its constructor.
 */
package com.hyphenate.homeland_education.eventbusbean;

public class DeleteTeacherEvent {

    private String message;

    public DeleteTeacherEvent(String message) {
        this.message = message;
    }
}
