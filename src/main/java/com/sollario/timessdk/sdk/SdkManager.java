package com.sollario.timessdk.sdk;

import com.sollario.configlib.model.ConfigModel;

public class SdkManager {
    public ConfigModel configModel;
    public int pendingCount;
}
