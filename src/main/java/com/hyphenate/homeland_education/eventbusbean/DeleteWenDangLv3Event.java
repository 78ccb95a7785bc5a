/*
 * Event object holding one message string, set only by its constructor.
 */
package com.hyphenate.homeland_education.eventbusbean;

public class DeleteWenDangLv3Event {

    private String message;

    public DeleteWenDangLv3Event(String message) {
        this.message = message;
    }
}
