package com.tgam.settings;

import android.app.Fragment;

import java.util.concurrent.atomic.AtomicInteger;

public class BaseSettingsFragment extends Fragment {
    public AtomicInteger counter = new AtomicInteger();
}
