package com.sollario.reader_sdk.component.image;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public class ImageManager {
    public Drawable placeholderDrawable = new ColorDrawable(Color.LTGRAY);
}
