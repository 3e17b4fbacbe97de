package com.velsarix.android.appmessages

import com.velsarix.android.SdkEvent
import com.velsarix.android.SdkLog

class AutoDismissAction(
    private val manager: AppMessageManager,
) : Function1<SdkEvent, Unit> {

    override fun invoke(event: SdkEvent) {
        val thisManager = manager
        SdkLog.logger.debug("[n] Auto dismiss")
        thisManager.setDisplayed(false)
    }
}
