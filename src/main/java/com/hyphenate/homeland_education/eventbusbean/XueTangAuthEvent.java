/*
 * Event object holding one message string, set only by its constructor.
 */
package com.hyphenate.homeland_education.eventbusbean;

public class XueTangAuthEvent {

    private String message;

    public XueTangAuthEvent(String message) {
        this.message = message;
    }
}
