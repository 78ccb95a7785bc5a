/*
 * Event holding an int usageCount, given only at construction.
 */
package com.hyphenate.homeland_education.eventbusbean;

public class ReadDocEvent {

    private int usageCount;

    public ReadDocEvent(int usageCount) {
        this.usageCount = usageCount;
    }
}
