package com.sollario.timessdk.ui.fragment.reader.contentbrowser;

import android.app.Fragment;

import java.util.List;

public class EditionsBrowserFragment extends Fragment {
    public List editions;
}
