/*
 * Hides the captured ProgressBar when run, whatever mode it was built with, so it can be posted to
 * a view or handler to take the bar out of the layout later.
 */
package app.reader.ui;

import android.widget.ProgressBar;

import android.view.View;

public final class ProgressBarHider implements Runnable {
    public final int mode;
    public final ProgressBar progressBar;

    public ProgressBarHider(ProgressBar progressBar, int mode) {
        this.mode = mode;
        this.progressBar = progressBar;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // GONE is set only when the bar is not already gone, which skips a redundant
                // visibility change.
                if (this.progressBar.getVisibility() != View.GONE) {
                    this.progressBar.setVisibility(View.GONE);
                }
                break;
            default:
                if (this.progressBar.getVisibility() != View.GONE) {
                    this.progressBar.setVisibility(View.GONE);
                }
                break;
        }
    }
}
