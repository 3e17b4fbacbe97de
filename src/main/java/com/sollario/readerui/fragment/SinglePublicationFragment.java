package com.sollario.readerui.fragment;

import android.app.Fragment;

import com.sollario.reader_sdk.ReaderManagerInstance;

import java.util.List;

public class SinglePublicationFragment extends Fragment {
    public List<?> contents;

    public void loadContent() {
        ReaderManagerInstance.getInstance().loadEditions(getActivity(), o -> contents = (List<?>) o);
    }
}
