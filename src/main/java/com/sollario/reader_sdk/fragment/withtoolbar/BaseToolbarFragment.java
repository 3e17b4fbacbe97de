package com.sollario.reader_sdk.fragment.withtoolbar;

import android.app.Fragment;
import android.widget.Toolbar;

public class BaseToolbarFragment extends Fragment {
    public Toolbar toolbar;
    public String title;

    public static void updateToolbar(BaseToolbarFragment f) {
        f.toolbar.setTitle(f.title);
    }
}
