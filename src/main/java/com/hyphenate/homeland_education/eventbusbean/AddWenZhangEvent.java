/*
 * Event object holding one message string, set only by its constructor.
 */
package com.hyphenate.homeland_education.eventbusbean;

public class AddWenZhangEvent {

    private String message;

    public AddWenZhangEvent(String message) {
        this.message = message;
    }
}
