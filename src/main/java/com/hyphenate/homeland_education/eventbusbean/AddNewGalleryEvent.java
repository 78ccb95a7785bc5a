/*
 * Event object holding one message string, set only by its constructor.
 */
package com.hyphenate.homeland_education.eventbusbean;

public class AddNewGalleryEvent {

    private String message;

    public AddNewGalleryEvent(String message) {
        this.message = message;
    }
}
