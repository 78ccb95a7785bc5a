/*
 * Event object holding one message string, set only by its constructor.
 */
package com.hyphenate.homeland_education.eventbusbean;

public class DeleteTinyCourseEvent {

    private String message;

    public DeleteTinyCourseEvent(String message) {
        this.message = message;
    }
}
