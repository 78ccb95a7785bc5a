/*
 * Event object holding one message string, set only by its constructor.
 */
package com.hyphenate.homeland_education.eventbusbean;

public class Add2ZhuantiEvent {

    private String message;

    public Add2ZhuantiEvent(String message) {
        this.message = message;
    }
}
