/*
 * Event object holding one message string, set only by its constructor.
 */
package com.hyphenate.homeland_education.eventbusbean;

public class TianXieGuiGuangEvent {

    private String message;

    public TianXieGuiGuangEvent(String message) {
        this.message = message;
    }
}
