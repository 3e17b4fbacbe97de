package com.sollario.readerui.widget;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PSTitledContentRecycler extends LinearLayout {
    public final TextView titleView;
    public String title;

    public PSTitledContentRecycler(Context context) {
        super(context);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        addView(titleView);
    }

    public static void refresh(PSTitledContentRecycler r) {
        r.titleView.setText(r.title);
    }
}
