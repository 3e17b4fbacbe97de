/*
 * Sets a captured visibility on a view when run, either directly or, for mode 1, through
 * PSStylingManager.applyVisibility.
 */
package app.reader.ui;

import android.view.View;

import com.sollario.reader_sdk.component.styling.PSStylingManager;

public final class ViewUpdater implements Runnable {
    public final int mode;
    public final View view;
    public final int visibility;

    public ViewUpdater(View view, int visibility, int mode) {
        this.mode = mode;
        this.view = view;
        this.visibility = visibility;
    }

    @Override
    public final void run() {
        // mode selects which call site this runnable serves
        switch (this.mode) {
            case 0:
                this.view.setVisibility(this.visibility);
                break;
            case 1:
                PSStylingManager.applyVisibility(this.visibility, this.view);
                break;
            default:
                // Any mode other than 1 sets the visibility directly, the same as mode 0.
                this.view.setVisibility(this.visibility);
                break;
        }
    }
}
