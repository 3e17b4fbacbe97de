package com.sollario.timessdk.ui.fragment.reader.popover;

import android.app.Fragment;
import android.view.View;
import android.view.ViewTreeObserver;

public class FragmentHelperScreenBrightcovePlayer extends Fragment {
    public View detailsView;

    /** Shows the details view's vertical scrollbar only when its content does not fit. */
    public static class DetailsScrollbarsListener implements ViewTreeObserver.OnGlobalLayoutListener {
        public final FragmentHelperScreenBrightcovePlayer fragment;

        public DetailsScrollbarsListener(FragmentHelperScreenBrightcovePlayer fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onGlobalLayout() {
            View view = fragment.detailsView;
            if (view != null) {
                view.setVerticalScrollBarEnabled(view.canScrollVertically(1) || view.canScrollVertically(-1));
            }
        }
    }
}
