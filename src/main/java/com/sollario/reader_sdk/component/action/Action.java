package com.sollario.reader_sdk.component.action;

import java.util.HashMap;
import java.util.Map;

public class Action {
    public enum ActionName { BLOCK_FURTHER_ACTIONS }

    public enum ActionParam { STATE }

    public final ActionName name;
    public final String source;
    public final Map<ActionParam, Object> params = new HashMap<>();

    public Action(ActionName name, String source) {
        this.name = name;
        this.source = source;
    }

    public void addParam(ActionParam param, Object value) {
        params.put(param, value);
    }
}
