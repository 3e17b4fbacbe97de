package com.sollario.readerui.component;

import android.util.Log;

import com.sollario.reader_sdk.component.object.content.ContentException;

public class NewsstandManager {
    public static ContentException lastException;

    public static void reportException(ContentException e) {
        Log.e("NewsstandManager", e.getMessage(), e.internalException);
        lastException = e;
    }
}
