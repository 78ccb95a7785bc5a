/*
 * Event object holding one message string, set only by its constructor.
 */
package com.hyphenate.homeland_education.eventbusbean;

public class EditDocumentEvent {

    private String message;

    public EditDocumentEvent(String message) {
        this.message = message;
    }
}
