/* Stand-in for the unserved Gensee live-class SDK: the state of a room's broadcast or recording. */
package com.gensee.routine;

public enum State {
    S_STOPPED(0),
    S_RUNNING(1),
    S_PAUSED(2);

    private final int value;

    State(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The state with this value, or null. */
    public static State fromValue(int value) {
        for (State s : values()) {
            if (s.value == value) {
                return s;
            }
        }
        return null;
    }
}
