// Stand-in for androidx.viewpager (PagerAdapter): a ViewPager's pages.
package androidx.viewpager.widget;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

public abstract class PagerAdapter {
    private final DataSetObservable observable = new DataSetObservable();

    /**
     * androidx also requires isViewFromObject.
     */
    public abstract int getCount();

    public void notifyDataSetChanged() { observable.notifyChanged(); }
    public void registerDataSetObserver(DataSetObserver o) { observable.registerObserver(o); }
}
