/*
 * Event object holding one message string, set only by its constructor.
 */
package com.hyphenate.homeland_education.eventbusbean;

public class AddZhuantiEvent {

    private String message;

    public AddZhuantiEvent(String message) {
        this.message = message;
    }
}
