/*
 * Event object holding one message string, set only by its constructor.
 */
package com.hyphenate.homeland_education.eventbusbean;

public class JoinSchoolEvent {

    private String message;

    public JoinSchoolEvent(String message) {
        this.message = message;
    }
}
