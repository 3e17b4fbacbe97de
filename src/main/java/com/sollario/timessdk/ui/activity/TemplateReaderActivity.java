package com.sollario.timessdk.ui.activity;

import android.app.Activity;

import app.reader.ui.DispatchingCallback;

import com.sollario.reader_sdk.ReaderManagerInstance;
import com.sollario.timessdk.ui.fragment.reader.contentbrowser.EditionsBrowserFragment;

import java.util.List;

public class TemplateReaderActivity extends Activity {
    public static void onEditionsLoaded(EditionsBrowserFragment fragment, TemplateReaderActivity activity, List editions) {
        // A result that comes back after the activity has gone is dropped.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            fragment.editions = editions;
        }
    }

    public void loadEditions(EditionsBrowserFragment fragment) {
        ReaderManagerInstance.getInstance().loadEditions(this, new DispatchingCallback(0, fragment, this));
    }
}
