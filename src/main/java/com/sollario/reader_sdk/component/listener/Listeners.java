package com.sollario.reader_sdk.component.listener;

public final class Listeners {
    public interface SimpleResult {
        void result(Object o);
    }
}
