package com.sollario.reader_sdk;

import android.content.Context;
import android.util.Log;

import app.reader.ui.DispatchingCallback;

import com.sollario.reader_sdk.component.action.ActionManager;
import com.sollario.reader_sdk.component.image.ImageManager;
import com.sollario.reader_sdk.component.listener.Listeners;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.styling.PSStylingManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReaderManager {
    public interface InitListener {
        void onInit(boolean success);
    }

    public static ContentException lastError;
    public boolean initialised;
    public final ImageManager imageManager = new ImageManager();
    public final ActionManager actionManager = new ActionManager();
    private final PSStylingManager stylingManager = new PSStylingManager();

    // Each edition is a folder under files/editions.
    static File editionsDir(Context context) {
        return new File(context.getFilesDir(), "editions");
    }

    public void init(Context context, InitListener listener) {
        File dir = editionsDir(context);
        dir.mkdirs();
        new DispatchingCallback(16, listener, this).result(Boolean.valueOf(dir.isDirectory()));
    }

    public static void onInitResult(InitListener listener, ReaderManager manager, Boolean result) {
        manager.initialised = result;
        listener.onInit(result);
    }

    public void loadEditions(Context context, Listeners.SimpleResult callback) {
        List<String> names = new ArrayList<>();
        File[] files = editionsDir(context).listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) names.add(f.getName());
            }
        }
        Collections.sort(names);
        callback.result(names);
    }

    public static void reportError(ContentException e) {
        Log.e("ReaderManager", e.getMessage(), e.internalException);
        lastError = e;
    }

    public PSStylingManager getStylingManager() {
        return stylingManager;
    }
}
