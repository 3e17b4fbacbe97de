package com.sollario.psreadersdkcontainer.ui.fragment.library;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import ui.downloads.DropdownArrowListener;

public class SollaRioDownloadsFragment extends Fragment {
    public TextView dropdown;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        dropdown = new TextView(getContext());
        dropdown.setOnClickListener(v -> showDropdown());
        return dropdown;
    }

    public void showDropdown() {
        PopupMenu menu = new PopupMenu(getContext(), dropdown);
        menu.setOnDismissListener(new DropdownArrowListener(this, dropdown));
        menu.show();
    }
}
