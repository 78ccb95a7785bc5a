/*
 * Event object holding one message string, set only by its constructor.
 */
package com.hyphenate.homeland_education.eventbusbean;

public class RefreshCatalogEvent {

    private String message;

    public RefreshCatalogEvent(String message) {
        this.message = message;
    }
}
