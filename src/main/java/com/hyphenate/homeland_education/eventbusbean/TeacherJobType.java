/*
 * Event object holding one message string, set only by its constructor.
 */
package com.hyphenate.homeland_education.eventbusbean;

public class TeacherJobType {

    private String message;

    public TeacherJobType(String message) {
        this.message = message;
    }
}
