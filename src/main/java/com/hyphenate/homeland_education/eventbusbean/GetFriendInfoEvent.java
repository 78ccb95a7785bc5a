/*
 * Event object holding one message string, set only by its constructor.
 */
package com.hyphenate.homeland_education.eventbusbean;

public class GetFriendInfoEvent {

    private String message;

    public GetFriendInfoEvent(String message) {
        this.message = message;
    }
}
