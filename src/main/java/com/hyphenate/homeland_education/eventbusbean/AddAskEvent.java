/*
 * Event that AskListFragment subscribes to; receiving it reloads the first page.
 */
package com.hyphenate.homeland_education.eventbusbean;

public class AddAskEvent {

    private String message;

    public AddAskEvent(String message) {
        this.message = message;
    }
}
