package com.sollario.reader_sdk.component.styling;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ProgressBar;

import java.util.HashMap;
import java.util.Map;

public class PSStylingManager {
    public final Map<String, Integer> colours = new HashMap<>();

    public void applyImageTint(ProgressBar bar, String key, int defaultColor) {
        Integer colour = colours.get(key);
        // Integer.MAX_VALUE means no colour: then the bar keeps its tint.
        if (colour == null && defaultColor != Integer.MAX_VALUE) colour = defaultColor;
        if (colour != null) bar.setProgressTintList(ColorStateList.valueOf(colour));
    }

    public static void applyVisibility(int visibility, View view) {
        view.setVisibility(visibility);
    }
}
