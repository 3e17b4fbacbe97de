package com.sollario.timessdk;

import com.sollario.timessdk.sdk.SdkManager;

public final class SdkManagerInstance {
    public static SdkManager sdkManager;
}
