package com.sollario.timessdk.ui.fragment.reader.bookmark;

import android.app.Fragment;

public class EditionBookmarksReader extends Fragment {
    public boolean isLoading;
}
