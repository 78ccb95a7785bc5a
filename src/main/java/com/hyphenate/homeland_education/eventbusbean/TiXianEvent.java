/*
 * Event object holding one message string, set only by its constructor.
 */
package com.hyphenate.homeland_education.eventbusbean;

public class TiXianEvent {

    private String message;

    public TiXianEvent(String message) {
        this.message = message;
    }
}
