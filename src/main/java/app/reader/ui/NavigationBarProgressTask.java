package app.reader.ui;

import android.widget.ProgressBar;

import com.sollario.timessdk.ui.widget.TemplateNavigationBar;

/**
 * Places the progress bar along the top edge of the navigation bar. Before both are laid out
 * (zero height) it does nothing. Every mode behaves the same.
 */
public final class NavigationBarProgressTask implements Runnable {
    public final int mode;
    public final TemplateNavigationBar navBar;
    public final ProgressBar progressBar;

    public NavigationBarProgressTask(int i, TemplateNavigationBar navBar, ProgressBar progressBar) {
        this.mode = i;
        this.navBar = navBar;
        this.progressBar = progressBar;
    }

    @Override
    public final void run() {
        if (navBar.getHeight() > 0 && progressBar.getHeight() > 0) {
            progressBar.setY(navBar.getY() - progressBar.getHeight());
        }
    }
}
