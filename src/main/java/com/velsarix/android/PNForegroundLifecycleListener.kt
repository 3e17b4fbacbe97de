package com.velsarix.android

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Tells the SDK when the app process comes to the foreground or goes to the background. */
class PNForegroundLifecycleListener(private val sdk: PushSDK) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) = sdk.emit(SdkEvent.APP_FOREGROUND)

    override fun onStop(owner: LifecycleOwner) = sdk.emit(SdkEvent.APP_BACKGROUND)
}
