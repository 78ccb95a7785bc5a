/*
 * Event object holding one message string, set only by its constructor.
 */
package com.hyphenate.homeland_education.eventbusbean;

public class DeleteCourseEvent {

    private String message;

    public DeleteCourseEvent(String message) {
        this.message = message;
    }
}
