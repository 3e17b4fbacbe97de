package com.sollario.timessdk.ui.fragment.reader.popover;

import android.app.Fragment;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class FragmentArticleMedia extends Fragment {
    public ViewPager viewPager;
    public PagerAdapter adapter;
    public Integer pageIndex;
}
