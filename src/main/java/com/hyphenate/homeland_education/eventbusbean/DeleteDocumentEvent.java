/*
 * Event object holding one message string, set only by its constructor.
 */
package com.hyphenate.homeland_education.eventbusbean;

public class DeleteDocumentEvent {

    private String message;

    public DeleteDocumentEvent(String message) {
        this.message = message;
    }
}
