/*
 * Event object holding one message string, set only by its constructor.
 */
package com.hyphenate.homeland_education.eventbusbean;

public class ResourceIsShowEvent {

    private String message;

    public ResourceIsShowEvent(String message) {
        this.message = message;
    }
}
