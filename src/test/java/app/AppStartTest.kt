/*
 * Starts the launcher activity with CdnStandIn serving a config under the app id "amc-reader",
 * then checks the reader UI and the push SDK's start-up. The config fetch runs on HttpClient's
 * background thread and can finish after setup returns, so the test polls the prefs and the
 * message queue against one five-second deadline. It ends by moving the process to the foreground
 * and checking that message m1 is shown in the activity's content view.
 */
package app

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.impl.WorkManagerImpl
import com.sollario.timessdk.ui.activity.PublishedEditionReaderActivity
import com.velsarix.android.PushSDK
import com.velsarix.android.services.PermissionWorker
import com.velsarix.cdn.CdnStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The launcher activity under Robolectric: the reader screen and the push SDK's start. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun launcherBuildsTheReaderAndStartsThePushSdk() {
        val cdn = CdnStandIn()
        // The config carries domain d-1 and one message that has only an id.
        cdn.put("amc-reader", """{"domainId":"d-1","appMessages":[{"id":"m1"}]}""")
        cdn.start()
        try {
            val activity = Robolectric.buildActivity(PublishedEditionReaderActivity::class.java).setup().get()
            // Runs the tasks the activity posted to the main looper during setup.
            shadowOf(Looper.getMainLooper()).idle()

            assertEquals(View.VISIBLE, activity.navBar.itemsContainer.visibility)
            assertNotNull(activity.progressBar.parent)
            // The reader's init succeeded, so the loading screen is gone.
            assertEquals(false, activity.loadingScreenShown)
            assertEquals(View.GONE, activity.loadingView.visibility)

            val sdk = PushSDK.instance!!
            val prefs = sdk.configProvider.settingsManager.prefs.sharedPreferences
            assertEquals("amc-reader", prefs.getString("_pnAppId", null))
            val deadline = System.currentTimeMillis() + 5000
            // The deadline is shared with the later queue wait, so both waits together get five
            // seconds; neither loop fails by itself, and the assertion after it reports a timeout.
            while (prefs.getString("_pnDomainId", null) == null && System.currentTimeMillis() < deadline) Thread.sleep(20)
            assertEquals("d-1", sdk.configProvider.get()?.domainId)

            val connectivity = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // The SDK's network callback is registered with the system connectivity service.
            assertTrue(shadowOf(connectivity).networkCallbacks.contains(sdk.networkCallback))
            // A PermissionWorker is scheduled in WorkManager's database.
            assertTrue(WorkManagerImpl.getInstance(activity).workDatabase.workSpecDao().values.any { it.workerClassName == PermissionWorker::class.java.name })

            // In the foreground, the foreground listener has the config's queued message shown.
            while (sdk.appMessages.messageQueue.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
            (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).handleLifecycleEvent(Lifecycle.Event.ON_START)
            assertEquals("m1", sdk.appMessages.currentMessage?.id)
            assertEquals(activity.findViewById<ViewGroup>(android.R.id.content), sdk.appMessages.currentView?.parent)
        } finally {
            // Stopped even when an assertion fails.
            cdn.stop()
        }
    }
}
