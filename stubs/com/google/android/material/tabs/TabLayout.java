// Stand-in for Material components (TabLayout): a row of tabs, one selected.
package com.google.android.material.tabs;

import android.content.Context;
import android.widget.LinearLayout;
import java.util.ArrayList;
import java.util.List;

public class TabLayout extends LinearLayout {
    private final List<Tab> tabs = new ArrayList<>();
    private Tab selected;

    public TabLayout(Context context) { super(context); }

    public Tab newTab() { return new Tab(); }

    public void addTab(Tab tab) {
        tabs.add(tab);
        if (selected == null) selected = tab; // the first tab starts selected
    }

    public Tab getTabAt(int index) { return index >= 0 && index < tabs.size() ? tabs.get(index) : null; }

    public int getSelectedTabPosition() { return tabs.indexOf(selected); }

    public class Tab {
        /**
         * This only records the choice, while Material's select also notifies tab-selected
         * listeners.
         */
        public void select() { selected = this; }
    }
}
