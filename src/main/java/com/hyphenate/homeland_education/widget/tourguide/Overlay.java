package com.hyphenate.homeland_education.widget.tourguide;

import android.graphics.Color;

/**
 * Look of the dimmed layer a TourGuide lays over the screen: its colour, and the shape and padding
 * of the hole left open over the highlighted view.
 */
public class Overlay {

    int backgroundColor = Color.parseColor("#55000000");
    Style style = Style.CIRCLE;
    /** Extra space around the view inside the hole, in px. */
    int holePadding = 10;

    public Overlay setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public Overlay setStyle(Style style) {
        this.style = style;
        return this;
    }

    public Overlay setHolePadding(int holePadding) {
        this.holePadding = holePadding;
        return this;
    }

    public enum Style {
        CIRCLE, RECTANGLE
    }
}
