package com.sollario.readerui.fragment;

import android.app.Fragment;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class MultiPublicationFragment extends Fragment {
    public static class ContentsAdapter extends PagerAdapter {
        public List<?> contents = new ArrayList<>();

        public void setContents(List<?> contents) {
            this.contents = contents;
        }

        public int getCount() {
            return contents.size();
        }

        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    public ContentsAdapter pagerAdapter = new ContentsAdapter();
    public List<?> contents = new ArrayList<>();
    public int selectedIndex = -1;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public TextView titleView;

    // Shows the selected content's name.
    public void refreshContent() {
        if (selectedIndex > -1 && selectedIndex < contents.size()) titleView.setText(String.valueOf(contents.get(selectedIndex)));
    }
}
