package com.sollario.readerui.fragment;

import android.app.Fragment;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class UIBaseFragment extends Fragment {
    public SwipeRefreshLayout swipeRefreshLayout;
    public TextView statusView;
    public String status;

    public static void updateStatus(UIBaseFragment f) {
        f.statusView.setText(f.status);
    }
}
