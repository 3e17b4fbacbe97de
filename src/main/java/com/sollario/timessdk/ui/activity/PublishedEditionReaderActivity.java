package com.sollario.timessdk.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import app.reader.ui.ProgressBarHider;
import app.reader.ui.ProgressUpdater;
import app.reader.ui.ViewUpdater;

import com.apptivateme.next.amc.R;
import com.sollario.configlib.model.App;
import com.sollario.configlib.model.ConfigModel;
import com.sollario.configlib.model.Theme;
import com.sollario.reader_sdk.ReaderManagerInstance;
import com.sollario.timessdk.SdkManagerInstance;
import com.sollario.timessdk.sdk.SdkManager;
import com.sollario.timessdk.ui.widget.TemplateNavigationBar;
import com.velsarix.android.PushSDK;

public class PublishedEditionReaderActivity extends Activity {
    public boolean loadingScreenShown = true;
    public TemplateNavigationBar navBar;
    public ProgressBar progressBar;
    public View loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        int match = FrameLayout.LayoutParams.MATCH_PARENT;
        navBar = new TemplateNavigationBar(this);
        root.addView(navBar, new FrameLayout.LayoutParams(match, (int) (48 * getResources().getDisplayMetrics().density), Gravity.BOTTOM));
        progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        // Invisible, not gone, so it keeps its size for NavigationBarProgressTask.
        progressBar.setVisibility(View.INVISIBLE);
        root.addView(progressBar, new FrameLayout.LayoutParams(match, FrameLayout.LayoutParams.WRAP_CONTENT));
        loadingView = new ProgressBar(this);
        root.addView(loadingView, new FrameLayout.LayoutParams(match, match));
        setContentView(root);

        SdkManager sdkManager = new SdkManager();
        sdkManager.configModel = new ConfigModel();
        sdkManager.configModel.app = new App();
        sdkManager.configModel.app.theme = new Theme();
        SdkManagerInstance.sdkManager = sdkManager;
        ReaderManagerInstance.getInstance().init(this, success -> {
            if (success) {
                onLoaded();
            }
        });
        PushSDK.start(this, getString(R.string.push_app_key));
    }

    public void onProgress(int progress, int max) {
        progressBar.post(new ProgressUpdater(progress, max, this, navBar, progressBar));
        if (progress >= max) {
            progressBar.post(new ProgressBarHider(progressBar, 0));
        }
    }

    public void onLoaded() {
        loadingScreenShown = false;
        loadingView.post(new ViewUpdater(loadingView, View.GONE, 0));
    }
}
