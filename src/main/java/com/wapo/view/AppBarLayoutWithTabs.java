/*
 * A LinearLayout subclass whose layout RunnableDispatcher op 19 requests.
 */
package com.wapo.view;

import android.content.Context;
import android.widget.LinearLayout;

public class AppBarLayoutWithTabs extends LinearLayout {
    public AppBarLayoutWithTabs(Context context) {
        super(context);
    }
}
