// Stand-in for the SweetSheet library's dim effect: the darkness of the sheet's background.
package com.mingle.sweetpick;

import android.graphics.Color;

public class DimEffect {

    private final float value;

    /** value 1 barely dims, 10 and above dims at the most (black at 60% opacity). */
    public DimEffect(float value) {
        this.value = value;
    }

    int getColor() {
        int alpha = (int) (Math.min(value, 10f) * 15.3f);
        return Color.argb(alpha, 0, 0, 0);
    }
}
