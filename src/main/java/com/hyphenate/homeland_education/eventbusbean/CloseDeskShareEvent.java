/*
 * Event object holding one message string, set only by its constructor.
 */
package com.hyphenate.homeland_education.eventbusbean;

public class CloseDeskShareEvent {

    private String message;

    public CloseDeskShareEvent(String message) {
        this.message = message;
    }
}
