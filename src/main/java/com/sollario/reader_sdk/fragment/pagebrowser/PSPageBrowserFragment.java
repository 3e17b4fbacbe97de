package com.sollario.reader_sdk.fragment.pagebrowser;

import android.app.Fragment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class PSPageBrowserFragment extends Fragment {
    public final List<Object> pages = new ArrayList<>();
    public ListView pagesView;

    public static void updatePages(PSPageBrowserFragment f) {
        f.pagesView.setAdapter(new ArrayAdapter<>(f.pagesView.getContext(), android.R.layout.simple_list_item_1, f.pages));
    }
}
