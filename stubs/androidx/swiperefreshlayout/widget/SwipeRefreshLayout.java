// Stand-in for androidx.swiperefreshlayout (SwipeRefreshLayout): a layout that may be refreshing.
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {
    private boolean refreshing;

    public SwipeRefreshLayout(Context context) { super(context); }

    /**
     * Only stores the flag, whereas androidx also shows or hides the spinner.
     */
    public void setRefreshing(boolean refreshing) { this.refreshing = refreshing; }
    public boolean isRefreshing() { return refreshing; }
}
