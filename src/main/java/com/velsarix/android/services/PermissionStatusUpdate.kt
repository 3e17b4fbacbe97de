/*
 * Runnable that records a permission check result as the SDK's subscriber status, then hands the
 * given event to the tracker, in that order and on whatever thread runs it.
 */
package com.velsarix.android.services

import android.content.pm.PackageManager
import com.velsarix.android.PushSDK
import com.velsarix.android.enums.PNSubscriberStatus
import com.velsarix.android.models.PNTrackedEvent

class PermissionStatusUpdate(val sdk: PushSDK, val currentStatus: Int, val trackedEvent: PNTrackedEvent) : Runnable {
    override fun run() {
        // Only exact GRANTED and DENIED codes map to SUBSCRIBED and DENIED; any other code becomes
        // NOT_DETERMINED.
        sdk.subscriptionManager.setStatus(when (currentStatus) {
            PackageManager.PERMISSION_GRANTED -> PNSubscriberStatus.SUBSCRIBED
            PackageManager.PERMISSION_DENIED -> PNSubscriberStatus.DENIED
            else -> PNSubscriberStatus.NOT_DETERMINED
        })
        sdk.tracker.track(trackedEvent)
    }
}
