/*
 * Event object holding one message string, set only by its constructor.
 */
package com.hyphenate.homeland_education.eventbusbean;

public class ScanAddTeacherEvent {

    private String message;

    public ScanAddTeacherEvent(String message) {
        this.message = message;
    }
}
