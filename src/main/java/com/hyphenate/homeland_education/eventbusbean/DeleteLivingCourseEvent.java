/*
 * Event object holding one message string, set only by its constructor.
 */
package com.hyphenate.homeland_education.eventbusbean;

public class DeleteLivingCourseEvent {

    private String message;

    public DeleteLivingCourseEvent(String message) {
        this.message = message;
    }
}
