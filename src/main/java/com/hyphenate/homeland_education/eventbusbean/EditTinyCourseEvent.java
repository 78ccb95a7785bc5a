/*
 * Event object holding one message string, set only by its constructor.
 */
package com.hyphenate.homeland_education.eventbusbean;

public class EditTinyCourseEvent {

    private String message;

    public EditTinyCourseEvent(String message) {
        this.message = message;
    }
}
