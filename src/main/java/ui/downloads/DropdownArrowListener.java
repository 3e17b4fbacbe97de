/*
 * Puts the downward arrow back at the end of the dropdown text view whenever its popup menu
 * closes, loading the icon through the fragment's context.
 */
package ui.downloads;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.apptivateme.next.amc.R;
import com.sollario.psreadersdkcontainer.ui.fragment.library.SollaRioDownloadsFragment;

public final class DropdownArrowListener implements PopupMenu.OnDismissListener {
    public final SollaRioDownloadsFragment fragment;
    public final TextView dropdownTextView;

    public DropdownArrowListener(SollaRioDownloadsFragment fragment, TextView dropdownTextView) {
        this.fragment = fragment;
        this.dropdownTextView = dropdownTextView;
    }

    @Override
    public final void onDismiss(PopupMenu popupMenu) {
        Context context = fragment.getContext();
        // A fragment that is not attached has no context, so a late dismissal leaves the icon as
        // it is.
        if (context == null) {
            return;
        }

        Drawable icon = context.getDrawable(R.drawable.baseline_arrow_drop_down_24);

        // The null arguments clear the start, top and bottom slots, and intrinsic bounds size the
        // arrow from the drawable itself.
        dropdownTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                /* start = */ null,
                /* top = */ null,
                /* end = */ icon,
                /* bottom = */ null
        );
    }
}
