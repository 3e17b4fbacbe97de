package com.sollario.reader_sdk.component.automation;

import app.reader.ui.DispatchingCallback;

import com.sollario.reader_sdk.component.listener.Listeners;

import java.io.File;

public class PSAutoCleaner {
    public Boolean lastResult;

    // Deletes the files in folder older than maxAgeMillis; the result says whether all of them went.
    public void cleanup(File folder, long maxAgeMillis, Listeners.SimpleResult callback) {
        long cutoff = System.currentTimeMillis() - maxAgeMillis;
        boolean allDeleted = true;
        File[] files = folder.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isFile() && f.lastModified() < cutoff) allDeleted &= f.delete();
            }
        }
        new DispatchingCallback(17, this, callback).result(Boolean.valueOf(allDeleted));
    }

    public static void onCleanupResult(PSAutoCleaner cleaner, Listeners.SimpleResult callback, Boolean result) {
        cleaner.lastResult = result;
        callback.result(result);
    }
}
