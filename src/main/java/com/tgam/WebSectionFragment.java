package com.tgam;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class WebSectionFragment extends Fragment {
    public SwipeRefreshLayout pullToRefreshView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pullToRefreshView = new SwipeRefreshLayout(getContext());
        return pullToRefreshView;
    }
}
