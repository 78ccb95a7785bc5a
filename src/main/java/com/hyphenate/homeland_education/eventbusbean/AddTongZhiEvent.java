/*
 * Event object holding one message string, set only by its constructor.
 */
package com.hyphenate.homeland_education.eventbusbean;

public class AddTongZhiEvent {

    private String message;

    public AddTongZhiEvent(String message) {
        this.message = message;
    }
}
