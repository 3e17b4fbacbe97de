package com.sollario.timessdk.ui.fragment.reader;

import android.app.Fragment;
import android.view.View;

public class StandaloneContentFragment extends Fragment {
    public View placeholderView;
}
