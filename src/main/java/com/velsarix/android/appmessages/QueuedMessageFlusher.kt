package com.velsarix.android.appmessages

import com.velsarix.android.SdkEvent
import com.velsarix.android.enums.PNSessionScope

/**
 * Shows the next queued message that is not scoped to session start, unless a message is
 * already current.
 */
class QueuedMessageFlusher(
    private val manager: AppMessageManager,
) : Function1<SdkEvent, Unit> {

    override fun invoke(event: SdkEvent) {
        val thisManager = manager
        val thisScope = thisManager.lock
        synchronized(thisScope) {
            if (thisManager.currentMessage == null) {
                val activeMessages =
                    thisManager.messageQueue.filter {
                        it.sessionScope != PNSessionScope.SESSION_START
                    }
                thisManager.selectNextMessage(activeMessages)?.let {
                    thisManager.displayMessage(it)
                }
            }
            Unit
        }
    }
}
