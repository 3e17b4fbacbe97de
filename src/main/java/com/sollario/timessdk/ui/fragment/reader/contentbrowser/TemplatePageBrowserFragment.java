package com.sollario.timessdk.ui.fragment.reader.contentbrowser;

import android.app.Fragment;
import android.view.ViewGroup;

public class TemplatePageBrowserFragment extends Fragment {
    public ViewGroup mImageCarouselView;
    public int mStartPage;
}
