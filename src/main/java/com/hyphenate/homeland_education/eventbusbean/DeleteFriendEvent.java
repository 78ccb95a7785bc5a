/*
 * Event object holding one message string, set only by its constructor.
 */
package com.hyphenate.homeland_education.eventbusbean;

public class DeleteFriendEvent {

    private String message;

    public DeleteFriendEvent(String message) {
        this.message = message;
    }
}
