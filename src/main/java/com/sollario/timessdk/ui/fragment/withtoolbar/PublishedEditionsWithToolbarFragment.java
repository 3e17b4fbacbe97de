package com.sollario.timessdk.ui.fragment.withtoolbar;

import android.app.Fragment;

public class PublishedEditionsWithToolbarFragment extends Fragment {
    public boolean suppressProgress;
    public boolean forceProgressVisible;
}
