/*
 * Event object holding one message string, set only by its constructor.
 */
package com.hyphenate.homeland_education.eventbusbean;

public class ShenHeTuiKuanEvent {

    private String message;

    public ShenHeTuiKuanEvent(String message) {
        this.message = message;
    }
}
