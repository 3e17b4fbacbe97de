package com.sollario.reader_sdk;

public final class ReaderManagerInstance {
    private static ReaderManager instance;

    public static synchronized ReaderManager getInstance() {
        if (instance == null) instance = new ReaderManager();
        return instance;
    }
}
