package com.sollario.timessdk.ui.widget;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class TemplateNavigationBar extends FrameLayout {
    private final LinearLayout itemsContainer;

    public TemplateNavigationBar(Context context) {
        super(context);
        itemsContainer = new LinearLayout(context);
        addView(itemsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public LinearLayout getItemsContainer() {
        return itemsContainer;
    }
}
