/*
 * Event carrying an int resourceType, fixed at construction and returned by getResourceType.
 */
package com.hyphenate.homeland_education.eventbusbean;

public class ReGetResourceInfoEvent {

    private int resourceType;

    public ReGetResourceInfoEvent(int resourceType) {
        this.resourceType = resourceType;
    }

    public int getResourceType() {
        return resourceType;
    }
}
