package com.sollario.timessdk.ui.fragment.reader.content;

import android.app.Fragment;
import android.widget.ImageView;

public class TemplateAdvertImage extends Fragment {
    public ImageView advertImageView;
}
