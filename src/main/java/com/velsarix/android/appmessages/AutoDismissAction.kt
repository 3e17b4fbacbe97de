/*
 * Handles an SDK event by logging and telling the manager that the current app message is no
 * longer displayed.
 */
package com.velsarix.android.appmessages

import com.velsarix.android.SdkEvent
import com.velsarix.android.SdkLog

class AutoDismissAction(
    private val manager: AppMessageManager,
) : Function1<SdkEvent, Unit> {

    override fun invoke(event: SdkEvent) {
        SdkLog.logger.debug("[n] Auto dismiss")
        manager.setDisplayed(false)
    }
}
