/*
 * Event object holding one message string, set only by its constructor.
 */
package com.hyphenate.homeland_education.eventbusbean;

public class ChangeAccountEvent {

    private String message;

    public ChangeAccountEvent(String message) {
        this.message = message;
    }
}
