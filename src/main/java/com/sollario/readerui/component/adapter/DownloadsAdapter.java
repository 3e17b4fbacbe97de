package com.sollario.readerui.component.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class DownloadsAdapter extends BaseAdapter {
    public final List<Object> items = new ArrayList<>();

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        TextView text = view instanceof TextView ? (TextView) view : new TextView(parent.getContext());
        text.setText(String.valueOf(items.get(i)));
        return text;
    }
}
