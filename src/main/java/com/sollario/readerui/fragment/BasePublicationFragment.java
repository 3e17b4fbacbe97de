package com.sollario.readerui.fragment;

import android.app.Fragment;
import android.widget.ListAdapter;
import android.widget.ListView;

public class BasePublicationFragment extends Fragment {
    public ListView recycler;
    public ListAdapter adapter;
}
