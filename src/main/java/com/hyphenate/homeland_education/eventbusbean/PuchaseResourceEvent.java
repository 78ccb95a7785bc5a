/*
 * Event carrying a resource type and id. The constructor takes the type first, then the id, and
 * only the id has a getter.
 */
package com.hyphenate.homeland_education.eventbusbean;

public class PuchaseResourceEvent {

    private int resourceId;
    private int resourceType;

    public PuchaseResourceEvent(int resourceType, int resourceId) {
        this.resourceType = resourceType;
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
