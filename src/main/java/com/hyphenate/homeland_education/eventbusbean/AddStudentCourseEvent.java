/*
 * Event object holding one message string, set only by its constructor.
 */
package com.hyphenate.homeland_education.eventbusbean;

public class AddStudentCourseEvent {

    private String message;

    public AddStudentCourseEvent(String message) {
        this.message = message;
    }
}
