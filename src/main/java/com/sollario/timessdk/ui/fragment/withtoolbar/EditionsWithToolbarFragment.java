package com.sollario.timessdk.ui.fragment.withtoolbar;

import android.app.Fragment;

import app.reader.ui.DispatchingCallback;

import com.sollario.reader_sdk.ReaderManagerInstance;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditionsWithToolbarFragment extends Fragment {
    public final Map<String, List> editions = new HashMap<>();

    public static void onEditionsLoaded(EditionsWithToolbarFragment fragment, String key, List list) {
        fragment.editions.put(key, list);
    }

    public void loadEditions(String key) {
        ReaderManagerInstance.getInstance().loadEditions(getActivity(), new DispatchingCallback(1, this, key));
    }
}
