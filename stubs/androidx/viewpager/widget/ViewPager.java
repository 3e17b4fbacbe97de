// Stand-in for androidx.viewpager (ViewPager): a pager; the current item stays within the adapter.
package androidx.viewpager.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {
    private PagerAdapter adapter;
    private int currentItem;

    public ViewPager(Context context) { super(context); }

    public PagerAdapter getAdapter() { return adapter; }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
    }

    public int getCurrentItem() { return currentItem; }

    public void setCurrentItem(int item) {
        int count = adapter == null ? 0 : adapter.getCount();
        // With no adapter or no pages this sets 0, whereas androidx leaves the item unchanged.
        currentItem = Math.max(0, Math.min(item, count - 1));
    }
}
