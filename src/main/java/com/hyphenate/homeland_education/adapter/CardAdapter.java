/*
 * Gives access to a set of cards by position, their count and their base elevation.
 */
package com.hyphenate.homeland_education.adapter;

import android.support.v7.widget.CardView;

public interface CardAdapter {

    int MAX_ELEVATION_FACTOR = 7;

    float getBaseElevation();

    CardView getCardViewAt(int position);

    int getCount();
}
