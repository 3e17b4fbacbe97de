/*
 * Keeps the stored subscriber status in step with the notification permission.
 * schedulePermissionWork registers a periodic PermissionWorker and runs one check right away.
 * checkPermissionStatus compares the stored status with the current permission. When they
 * disagree, it builds a tracked event and a new status and posts PermissionStatusUpdate to the
 * main thread. Nothing happens when PushSDK.instance is null.
 */
package com.velsarix.android.services

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.velsarix.android.PNHelpers
import com.velsarix.android.PushSDK
import com.velsarix.android.enums.PNSubscriberStatus
import com.velsarix.android.enums.PNTrackedEventAction
import com.velsarix.android.models.PNTrackedEvent
import java.util.concurrent.TimeUnit

object PermissionWorkScheduler {

    fun schedulePermissionWork(context: Context) {
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices get no
        // scheduled work and no immediate check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) { return  }

        // 20 minutes is above WorkManager's 15-minute minimum interval for periodic work.
        val request = PeriodicWorkRequestBuilder<PermissionWorker>(
            20L, TimeUnit.MINUTES
        ).build()

        // Because the work has a unique name and uses REPLACE, calling this again swaps out the
        // existing schedule instead of adding a second one.
        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork("PNPermissionWorkRequest", ExistingPeriodicWorkPolicy.REPLACE, request)

        // Quick Check
        checkPermissionStatus(context)
    }

    fun checkPermissionStatus(context: Context) {
        PushSDK.instance?.let{ sdk ->
            val currentStatus = ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS)

            // For a DENIED, NOT_DETERMINED or PAUSED status, a granted permission yields a
            // TOKEN_RECEIVED event and SUBSCRIBED, and otherwise nothing changes.
            val (trackedEvent, subscriberStatus) = when(sdk.subscriptionManager.getStatus()) {
                PNSubscriberStatus.DENIED -> {
                    when (currentStatus) {
                        PackageManager.PERMISSION_GRANTED -> Pair(
                            PNTrackedEvent.create(
                                context,
                                PNTrackedEventAction.TOKEN_RECEIVED
                            ), PNSubscriberStatus.SUBSCRIBED
                        )
                        else -> Pair(
                            null,
                            null
                        )
                    }
                }
                PNSubscriberStatus.NOT_DETERMINED -> {
                    when (currentStatus) {
                        PackageManager.PERMISSION_GRANTED -> Pair(
                            PNTrackedEvent.create(
                                context,
                                PNTrackedEventAction.TOKEN_RECEIVED
                            ), PNSubscriberStatus.SUBSCRIBED
                        )
                        else -> Pair(
                            null,
                            null
                        )
                    }
                }
                PNSubscriberStatus.PAUSED -> {
                    when (currentStatus) {
                        PackageManager.PERMISSION_GRANTED -> Pair(
                            PNTrackedEvent.create(
                                context,
                                PNTrackedEventAction.TOKEN_RECEIVED
                            ), PNSubscriberStatus.SUBSCRIBED
                        )
                        else -> Pair(
                            null,
                            null
                        )
                    }
                }
                // A subscribed user whose permission is now denied becomes DENIED with a
                // MANUAL_UNSUBSCRIBED event. Granted means no change, and any other result maps to
                // NOT_DETERMINED with UNSUBSCRIBED.
                PNSubscriberStatus.SUBSCRIBED -> {
                    when (currentStatus) {
                        PackageManager.PERMISSION_DENIED -> Pair(
                            PNTrackedEvent.create(
                                context,
                                PNTrackedEventAction.MANUAL_UNSUBSCRIBED
                            ), PNSubscriberStatus.DENIED
                        )
                        PackageManager.PERMISSION_GRANTED -> Pair(
                            null,
                            null
                        )
                        else -> Pair(
                            PNTrackedEvent.create(
                                context,
                                PNTrackedEventAction.UNSUBSCRIBED
                            ), PNSubscriberStatus.NOT_DETERMINED
                        )
                    }
                }
            }

            // In every branch above, the two values are either both null or both set, so an update
            // is posted only when the status changes.
            if (subscriberStatus != null && trackedEvent != null) {
                PNHelpers.runOnMainThread(PermissionStatusUpdate(sdk, currentStatus, trackedEvent))
            }
        }
    }
}
