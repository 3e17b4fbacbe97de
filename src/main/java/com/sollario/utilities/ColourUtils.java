package com.sollario.utilities;

import android.graphics.Color;

public final class ColourUtils {
    /** Returns null when the string is no colour Color.parseColor knows. */
    public static Integer parseColour(String colour) {
        try {
            return Color.parseColor(colour);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
