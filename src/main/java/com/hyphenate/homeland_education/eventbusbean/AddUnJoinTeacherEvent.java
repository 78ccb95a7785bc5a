/*
 * Event object holding one message string, set only by its constructor.
 */
package com.hyphenate.homeland_education.eventbusbean;

public class AddUnJoinTeacherEvent {

    private String message;

    public AddUnJoinTeacherEvent(String message) {
        this.message = message;
    }
}
