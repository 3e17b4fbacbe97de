/*
 * Robolectric tests for turning the POST_NOTIFICATIONS grant into a subscriber status, and for
 * network tracking. The test's SDK is set as PushSDK.instance; when that is null, a check changes
 * nothing. given sets a status and the grant. outcome idles the main looper, then pairs the status
 * with the single tracked action or null.
 */
package com.velsarix.android.services

import android.Manifest
import android.os.Build
import android.os.Looper
import androidx.work.*
import androidx.work.impl.WorkManagerImpl
import com.velsarix.android.PushSDK
import com.velsarix.android.enums.PNSubscriberStatus
import com.velsarix.android.enums.PNSubscriberStatus.*
import com.velsarix.android.enums.PNTrackedEventAction.*
import com.velsarix.android.networking.*
import org.junit.Assert.*
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.util.ReflectionHelpers.setStaticField
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class PermissionAndConnectivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val sdk = PushSDK(app).also { PushSDK.instance = it }
    private val P = Manifest.permission.POST_NOTIFICATIONS

    private fun given(status: PNSubscriberStatus, granted: Boolean) {
        sdk.subscriptionManager.setStatus(status)
        sdk.tracker.tracked.clear()
        shadowOf(app).run { if (granted) grantPermissions(P) else denyPermissions(P) }
    }

    /**
     * singleOrNull also gives null when more than one event was tracked.
     */
    private fun outcome(): Any {
        shadowOf(Looper.getMainLooper()).idle()
        return sdk.subscriptionManager.getStatus() to sdk.tracker.tracked.singleOrNull()?.action
    }

    private fun check(status: PNSubscriberStatus, granted: Boolean): Any {
        given(status, granted)
        PermissionWorkScheduler.checkPermissionStatus(app)
        assertEquals(status, sdk.subscriptionManager.getStatus()) // posted to the main thread
        return outcome()
    }

    @Test
    fun scheduleFromAndroid13Only() {
        // values is a live view of the cleared map, so it shows specs enqueued later.
        val specs = WorkManagerImpl.getInstance(app).workDatabase.workSpecDao().apply { clear() }.values
        given(DENIED, true)
        // Below Android 13, scheduling does nothing. SDK_INT is restored in finally, so a failure
        // cannot leave 32 set for later tests.
        setStaticField(Build.VERSION::class.java, "SDK_INT", 32)
        try {
            PermissionWorkScheduler.schedulePermissionWork(app)
        } finally {
            setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
        }
        assertEquals(DENIED to null, outcome())
        assertTrue(specs.isEmpty())
        PermissionWorkScheduler.schedulePermissionWork(app)
        assertEquals(SUBSCRIBED to TOKEN_RECEIVED, outcome())
        // A second call still leaves one spec: PermissionWorker repeating every 1,200,000 ms,
        // which is 20 minutes.
        PermissionWorkScheduler.schedulePermissionWork(app)
        assertEquals(PermissionWorker::class.java.name to 1_200_000L, specs.single().run { workerClassName to intervalMillis })
    }

    @Test
    fun statusTransitions() {
        // Granting lifts DENIED, NOT_DETERMINED and PAUSED to SUBSCRIBED with TOKEN_RECEIVED, and
        // denying leaves them as they are. Denying from SUBSCRIBED gives DENIED with
        // MANUAL_UNSUBSCRIBED.
        for (s in listOf(DENIED, NOT_DETERMINED, PAUSED)) {
            assertEquals(SUBSCRIBED to TOKEN_RECEIVED, check(s, true))
            assertEquals(s to null, check(s, false))
        }
        assertEquals(DENIED to MANUAL_UNSUBSCRIBED, check(SUBSCRIBED, false))
        assertEquals(SUBSCRIBED to null, check(SUBSCRIBED, true))
        given(DENIED, true)
        PushSDK.instance = null
        PermissionWorkScheduler.checkPermissionStatus(app)
        assertEquals(DENIED to null, outcome())
    }

    @Test
    fun workerChecksAndSucceeds() {
        given(PAUSED, true)
        // Work given to this executor runs at once on the calling thread.
        val params = WorkerParameters(UUID.randomUUID(), Data(mapOf()), { it.run() }, WorkerFactory())
        assertTrue(PermissionWorker(app, params).startWork().get() is ListenableWorker.Result.Success)
        assertEquals(SUBSCRIBED to TOKEN_RECEIVED, outcome())
    }

    @Test
    fun connectivityTracksNetworks() {
        val heard = ArrayList<Boolean>()
        NetworkState.addListener { heard.add(it) }
        val (a, b) = ShadowNetwork.newInstance(1) to ShadowNetwork.newInstance(2)
        NetworkConnectivityCallback().run {
            onAvailable(a)
            onAvailable(b)
            onLost(a)
            // Losing a while b is still up keeps the state connected. Only two reports were heard,
            // both true, and the final state is disconnected.
            assertTrue(NetworkState.isConnected)
            onLost(b)
        }
        assertEquals(listOf(true, true, false), heard + NetworkState.isConnected)
    }
}
