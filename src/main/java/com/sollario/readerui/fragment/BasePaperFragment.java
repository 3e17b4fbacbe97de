package com.sollario.readerui.fragment;

import android.app.Fragment;

public class BasePaperFragment extends Fragment {
    public UIBaseFragment uiFragment;
}
