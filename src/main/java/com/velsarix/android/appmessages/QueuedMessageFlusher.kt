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
        synchronized(manager.lock) {
            if (manager.currentMessage == null) {
                val activeMessages =
                    manager.messageQueue.filter {
                        it.sessionScope != PNSessionScope.SESSION_START
                    }
                manager.selectNextMessage(activeMessages)?.let {
                    manager.displayMessage(it)
                }
            }
            Unit
        }
    }
}
