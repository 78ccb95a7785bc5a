package com.hyphenate.homeland_education.layout.utils;

import java.util.Random;

public class Randoms {
    private static Random random = new Random();

    public static void setSeed(long seed) {
        random.setSeed(seed);
    }

    // Returns a random float in the range [0,1)
    public static float floatStandard() {
        return random.nextFloat();
    }

    // Returns a random float in the range
    // [centre - range, centre + range)
    public static float floatAround(float centre, float range) {
        return floatInRange(centre - range, centre + range);
    }


    // Returns a random float in the range
    // [min,max)
    public static float floatInRange(float min, float max) {
        return min + (max - min) * random.nextFloat();
    }

    /**
     * Returns a random double in the range [0, +inf], numbers closer to 0 are
     * more likely.
     *
     * @return The random value
     */
    public static double positiveGaussian() {
        return Math.abs(random.nextGaussian());
    }
}
