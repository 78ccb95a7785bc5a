package com.hyphenate.homeland_education.widget.tourguide;

import android.graphics.Color;

/**
 * The dot a TourGuide draws in the middle of the highlighted view, to show where to tap.
 */
public class Pointer {

    int color = Color.WHITE;
}
