/*
 * Describes a classroom: its id and name, concrrent, creation and invalid times as text, and a
 * numeric state with a ready-made stateText. This class holds no mapping from state to text, so
 * stateText is the only label it offers.
 */
package com.hyphenate.homeland_education.bean;

public class ClassRoom {

    private int classRoomId;
    private String classRoomName;
    private int concrrent;
    private String createTime;
    private String invalidTime;
    private int state;
    private String stateText;

    public int getClassRoomId() {
        return classRoomId;
    }

    public String getClassRoomName() {
        return classRoomName;
    }

    public int getConcrrent() {
        return concrrent;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getInvalidTime() {
        return invalidTime;
    }

    public int getState() {
        return state;
    }

    public String getStateText() {
        return stateText;
    }
}
