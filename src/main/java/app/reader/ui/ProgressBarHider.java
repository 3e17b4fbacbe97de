package app.reader.ui;

import android.widget.ProgressBar;

import com.sollario.timessdk.ui.activity.PublishedEditionReaderActivity;

/**
 * Every mode hides the bar with View.GONE (8), so the mode value never changes the result.
 */
public final class ProgressBarHider implements Runnable {
    public final int mode;
    public final ProgressBar progressBar;

    public ProgressBarHider(ProgressBar progressBar, int i) {
        this.mode = i;
        this.progressBar = progressBar;
    }

    @Override 
    public final void run() {
        switch (this.mode) {
            case 0:
                int i2 = PublishedEditionReaderActivity.INIT_MARKER;
                // The check avoids a setVisibility call when the bar is already gone.
                if (this.progressBar.getVisibility() != 8) {
                    this.progressBar.setVisibility(8);
                    break;
                }
                break;
            default:
                if (this.progressBar.getVisibility() != 8) {
                    this.progressBar.setVisibility(8);
                    break;
                }
                break;
        }
    }
}
