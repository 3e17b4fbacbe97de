/*
 * Event for the tracker, stamped with wall-clock milliseconds when create builds it.
 * withAppMessage attaches a message and an interaction code afterwards by changing the event in
 * place, and returns nothing.
 */
package com.velsarix.android.models

import android.content.Context
import com.velsarix.android.enums.PNTrackedEventAction

class PNTrackedEvent(val action: PNTrackedEventAction, val timestamp: Long) {
    var appMessage: PNAppMessage? = null
    var interactionCode: Int? = null

    companion object {
        @JvmStatic
        fun create(context: Context, action: PNTrackedEventAction) = PNTrackedEvent(action, System.currentTimeMillis())

        @JvmStatic
        fun withAppMessage(event: PNTrackedEvent, message: PNAppMessage, interactionCode: Int) {
            event.appMessage = message
            event.interactionCode = interactionCode
        }
    }
}
