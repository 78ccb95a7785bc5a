/*
 * Event object holding one message string, set only by its constructor.
 */
package com.hyphenate.homeland_education.eventbusbean;

public class FindPassWordEvent {

    private String message;

    public FindPassWordEvent(String message) {
        this.message = message;
    }
}
