/*
 * Event carrying a path string, fixed at construction and returned by getPath.
 */
package com.hyphenate.homeland_education.eventbusbean;

public class RecoderVideoSuccessEvent {

    private String path;

    public RecoderVideoSuccessEvent(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
