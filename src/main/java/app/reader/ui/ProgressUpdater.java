/*
 * Applies one progress value to a ProgressBar when run, for either a published edition reader
 * activity (mode 0) or a published editions fragment (mode 1); the constructor used fixes the
 * mode. Both paths set the maximum and progress and use flags on the target to decide whether the
 * bar may be shown. Both also tint it from the theme's progressBarColour in the SDK config when
 * that value is present. The activity path posts a NavigationBarProgressTask to the navigation bar
 * after every update made outside the loading screen. The fragment path reports any failure as a
 * ContentException instead of throwing.
 */
package app.reader.ui;

import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.ReaderManagerInstance;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.timessdk.SdkManagerInstance;
import com.sollario.timessdk.sdk.SdkManager;
import com.sollario.timessdk.ui.activity.PublishedEditionReaderActivity;
import com.sollario.timessdk.ui.fragment.withtoolbar.PublishedEditionsWithToolbarFragment;
import com.sollario.timessdk.ui.widget.TemplateNavigationBar;
import com.sollario.utilities.ColourUtils;

public final class ProgressUpdater implements Runnable {
    public final int mode;
    public final TemplateNavigationBar navBar;
    public final ProgressBar progressBar;
    public final int max;
    public final int progress;
    /**
     * Holds either the activity or the fragment, matching mode; run casts it without checking.
     */
    public final Object target;

    public ProgressUpdater(ProgressBar progressBar, int progress, int max, PublishedEditionsWithToolbarFragment publishedEditionsWithToolbarFragment, TemplateNavigationBar templateNavigationBar) {
        this.mode = 1;
        this.progressBar = progressBar;
        this.progress = progress;
        this.max = max;
        this.target = publishedEditionsWithToolbarFragment;
        this.navBar = templateNavigationBar;
    }

    public ProgressUpdater(int progress, int max, PublishedEditionReaderActivity publishedEditionReaderActivity, TemplateNavigationBar templateNavigationBar, ProgressBar progressBar) {
        this.mode = 0;
        this.progress = progress;
        this.max = max;
        this.target = publishedEditionReaderActivity;
        this.navBar = templateNavigationBar;
        this.progressBar = progressBar;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                PublishedEditionReaderActivity publishedEditionReaderActivity = (PublishedEditionReaderActivity) target;
                boolean loadingScreen = publishedEditionReaderActivity.loadingScreenShown;
                int visible = navBar.getVisibility();

                Log.d("PublishedEditionReader", "Progress update: " + progress + "/" + max + " (loadingScreen=" + loadingScreen + ", navbarVisible=" + visible + ")");
                // Max is set before progress because ProgressBar clamps progress to its current
                // range; with an old max of 50, setting progress 80 first would store 50.
                progressBar.setMax(max);
                progressBar.setProgress(progress);

                // Don't show the progress bar if we're still in the loading screen!
                if (!publishedEditionReaderActivity.loadingScreenShown) {
                    // Tinting happens only when the bar switches to visible, not on every update.
                    if (progressBar.getVisibility() != View.VISIBLE) {
                        progressBar.setVisibility(View.VISIBLE);
                        SdkManager sdkManager = SdkManagerInstance.sdkManager;
                        // Integer.MAX_VALUE is passed to applyImageTint unless the config yields a
                        // parseable colour.
                        int defaultColor = Integer.MAX_VALUE;
                        if (sdkManager != null && sdkManager.configModel != null && sdkManager.configModel.app != null && sdkManager.configModel.app.theme != null) {
                            String primaryColour = sdkManager.configModel.app.theme.progressBarColour;
                            if (primaryColour != null && primaryColour.length() > 0) {
                                Integer colour = ColourUtils.parseColour(primaryColour);
                                if (colour != null) {
                                    defaultColor = colour;
                                }
                            }
                        }
                        ReaderManagerInstance.getInstance().getStylingManager().applyImageTint(progressBar, "progress_bar", defaultColor);
                    }
                    // The task is posted rather than run inline, so it runs later from the
                    // navigation bar's message queue, after this update has finished.
                    navBar.post(new NavigationBarProgressTask(1, navBar, progressBar));
                }
                break;
            default:
                PublishedEditionsWithToolbarFragment publishedEditionsWithToolbarFragment = (PublishedEditionsWithToolbarFragment) target;
                try {
                    progressBar.setMax(max);
                    progressBar.setProgress(progress);
                    if (!publishedEditionsWithToolbarFragment.suppressProgress) {
                        // The bar is shown only when progress is not suppressed and either the
                        // navigation bar's items are visible or forceProgressVisible is set;
                        // otherwise its visibility is left as it is.
                        if (navBar.getItemsContainer().getVisibility() == View.VISIBLE || publishedEditionsWithToolbarFragment.forceProgressVisible) {
                            if (progressBar.getVisibility() != View.VISIBLE) {
                                progressBar.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    SdkManager sdkManager = SdkManagerInstance.sdkManager;
                    if (sdkManager != null && sdkManager.configModel != null && sdkManager.configModel.app != null && sdkManager.configModel.app.theme != null) {
                        String primaryColour = sdkManager.configModel.app.theme.progressBarColour;
                        if (primaryColour != null && !TextUtils.isEmpty(primaryColour)) {
                            int colour = ColourUtils.parseColour(primaryColour);
                            // Unlike the activity path, the filter is applied on every run
                            // whatever the visibility, and a parsed value of 0 leaves the drawable
                            // untinted.
                            if (colour != 0) {
                                progressBar.getProgressDrawable().setColorFilter(colour, PorterDuff.Mode.SRC_ATOP);
                            }
                        }
                    }
                } catch (Throwable e) {
                    // Errors are reported under the fragment's class name and then swallowed, so a
                    // failed update never propagates out of run.
                    ReaderManager.reportError(new ContentException(ContentException.Reason.EXCEPTION, publishedEditionsWithToolbarFragment.getClass().getSimpleName(), e));
                }
                break;
        }
    }
}
