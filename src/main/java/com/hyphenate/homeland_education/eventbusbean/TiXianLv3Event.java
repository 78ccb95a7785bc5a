/*
 * Event object holding one message string, set only by its constructor.
 */
package com.hyphenate.homeland_education.eventbusbean;

public class TiXianLv3Event {

    private String message;

    public TiXianLv3Event(String message) {
        this.message = message;
    }
}
