package com.sollario.reader_sdk.component.action;

import com.sollario.reader_sdk.component.listener.Listeners;

import java.util.ArrayList;
import java.util.List;

public class ActionManager {
    public final List<Listeners.SimpleResult> listeners = new ArrayList<>();
    public Action lastAction;

    public void notify(Action action) {
        lastAction = action;
        for (Listeners.SimpleResult l : listeners) l.result(action);
    }
}
