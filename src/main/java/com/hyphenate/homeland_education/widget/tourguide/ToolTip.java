package com.hyphenate.homeland_education.widget.tourguide;

import android.view.Gravity;

/**
 * Text box a TourGuide shows next to the highlighted view: a bold title and a description.
 * The gravity says on which side of the view it goes (Gravity.TOP or Gravity.BOTTOM).
 */
public class ToolTip {

    String title;
    String description;
    int gravity = Gravity.BOTTOM;
    boolean shadow = false;

    public ToolTip setTitle(String title) {
        this.title = title;
        return this;
    }

    public ToolTip setDescription(String description) {
        this.description = description;
        return this;
    }

    public ToolTip setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public ToolTip setShadow(boolean shadow) {
        this.shadow = shadow;
        return this;
    }
}
