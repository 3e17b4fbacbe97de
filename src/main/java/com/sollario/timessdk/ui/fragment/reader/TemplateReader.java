package com.sollario.timessdk.ui.fragment.reader;

import android.app.Fragment;
import android.view.View;

public class TemplateReader extends Fragment {
    public int refreshCount;

    public static void refresh(TemplateReader reader) {
        reader.refreshCount++;
        View view = reader.getView();
        if (view != null) {
            view.invalidate();
        }
    }
}
