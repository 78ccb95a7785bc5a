/*
 * Event object holding one message string, set only by its constructor.
 */
package com.hyphenate.homeland_education.eventbusbean;

public class CommentStuHomeWorkEvent {

    private String message;

    public CommentStuHomeWorkEvent(String message) {
        this.message = message;
    }
}
