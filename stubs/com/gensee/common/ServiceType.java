/* Stand-in for the unserved Gensee live-class SDK: the kind of live service joined. ST_TRAINING is the
 * older name of TRAINING (the same object). */
package com.gensee.common;

public final class ServiceType {

    public static final ServiceType TRAINING = new ServiceType("training");
    public static final ServiceType ST_TRAINING = TRAINING;

    private final String value;

    private ServiceType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /** The service type with this value, or null. */
    public static ServiceType fromValue(String value) {
        return TRAINING.value.equals(value) ? TRAINING : null;
    }

    @Override
    public String toString() {
        return value;
    }
}
