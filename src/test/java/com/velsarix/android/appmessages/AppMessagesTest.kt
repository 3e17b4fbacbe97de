/*
 * Robolectric tests that drive an AppMessageView as its page would: they call the object
 * registered as the PNBridge JavaScript interface on its WebView, then idle the main looper before
 * asserting. Afterwards they read shared PushSDK state: the tracker's action and interaction-code
 * pairs, the current message and view, interaction listeners and PushSDK log lines. The xhdpi
 * qualifier gives density 2, so dp values from the page become twice as many pixels.
 */
package com.velsarix.android.appmessages

import android.os.Looper
import android.view.View
import androidx.lifecycle.ProcessLifecycleOwner
import com.velsarix.android.PNForegroundLifecycleListener
import com.velsarix.android.PushSDK
import com.velsarix.android.enums.PNSessionScope
import com.velsarix.android.enums.PNTrackedEventAction.IAM_CLICK
import com.velsarix.android.enums.PNTrackedEventAction.IAM_CLOSE
import com.velsarix.android.models.PNAppMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/** In-app messages: page interactions and resizes, layout-ready events, lifecycle events, load error. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class AppMessagesTest {
    private val sdk = PushSDK(RuntimeEnvironment.getApplication())
    private val m = sdk.appMessages
    /**
     * Keeps only the action and interaction code of each tracked event, so the asserts compare
     * just those two fields.
     */
    private val tracked get() = sdk.tracker.tracked.map { it.action to it.interactionCode }

    private fun show(): AppMessageView { m.displayMessage(PNAppMessage("m")); return m.currentView!! }
    private fun bridge(v: AppMessageView) = shadowOf(v.webView).getJavascriptInterface("PNBridge") as AppMessageView.Bridge
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun logged(s: String) = ShadowLog.getLogsForTag("PushSDK").any { s in it.msg }
    /**
     * Clears the tracker first, so each assert sees only this interaction's events. The default v
     * calls show() on every use, which puts up a new message unless a view is passed in.
     */
    private fun interact(kind: String, type: String = "CLICK", v: AppMessageView = show()): AppMessageView {
        sdk.tracker.tracked.clear()
        bridge(v).postInteraction("""{"kind":"$kind","type":"$type"}""")
        idle()
        return v
    }

    @Test
    fun interactions() {
        val sent = mutableListOf<String>()
        m.interactionListeners.add { sent.add("${it.kind}") }
        val v = show()
        // The message stays current but its view is detached, so the bridge call is only logged
        // and tracks nothing.
        m.currentView = null
        interact("ACTION", v = v)
        assertTrue(logged("No current app message") && m.currentMessage != null && tracked.isEmpty())
        assertEquals(View.GONE, interact("PAGE_LOAD_COMPLETED").visibility)
        interact("ACTION")
        // An ACTION click drops the current view and tracks IAM_CLICK with code 6. An ACTION with
        // a CLOSE type tracks nothing.
        assertNull(m.currentView)
        assertEquals(listOf(IAM_CLICK to 6), tracked)
        interact("ACTION", "CLOSE")
        assertEquals(listOf<Any>(), tracked)
        interact("CLOSE")
        assertNull(m.currentMessage)
        assertEquals(listOf<Any>(), tracked)
        // put takes the value first and the key second. Once FEAT_SDK_IAM_CLOSE_EVENT is in the
        // stored config, both CLOSE types and CLOSE kinds track IAM_CLOSE with code 2.
        sdk.configProvider.settingsManager.prefs.put("""{"featureFlags":["FEAT_SDK_IAM_CLOSE_EVENT"]}""", "_pnAppConfig")
        interact("OPEN_URL", "CLOSE")
        assertEquals(listOf(IAM_CLOSE to 2), tracked)
        interact("CLOSE")
        assertNull(m.currentView)
        assertEquals(listOf(IAM_CLOSE to 2), tracked)
        // Only dispatched interactions reach the listener: the two ACTIONs and the OPEN_URL. The
        // ACTION sent without a current view, the CLOSE kinds and PAGE_LOAD_COMPLETED do not reach
        // it.
        assertEquals(listOf("ACTION", "ACTION", "OPEN_URL"), sent)
        assertTrue(interact("EXTERNAL_MESSAGE") == m.currentView && logged("External message"))
    }

    @Test
    fun resizeSetsPxFromDp() {
        val v = show()
        v.setDimensions(7, 8)
        // Height "x" is not a number and is skipped, while width 30 dp becomes 60 px. The second
        // rect has no width, so 60 stays and height 20 dp becomes 40 px.
        for (rect in listOf("""{"height":"x","width":30}""", """{"height":20}""")) {
            bridge(v).postResponse("""{"source":"PROCESS_WINDOW_RESIZE_EVENT","payload":{"payload":{"rect":$rect}}}""")
            idle()
        }
        assertEquals(60 to 40, v.currentWidth to v.currentHeight)
    }

    @Test
    fun layoutReadySendsDeviceAndSizesFromAnswer() {
        val v = show()
        // Two layouts are dispatched, yet each event appears once in the list below, so the second
        // layout sends nothing more.
        repeat(2) { v.webView.viewTreeObserver.dispatchOnGlobalLayout() }
        assertEquals(
            listOf("SetPlatform\", \"android\"", "SetDevice\", \"phone\"", "SetAppMessageStyle\", \"modal\"",
                "SetPosition\", \"center\"", "SetOrientation\", \"portrait\"", "AdjustMessageDims\", {\"width\":320,\"height\":470}"),
            v.sentEvents.map { it.substringAfter("dispatch(\"").removeSuffix(")") })
        // The page answers 100 by 50 dp, which is stored as 200 by 100 px at density 2.
        shadowOf(v.webView).lastEvaluatedJavascriptCallback.onReceiveValue("""{"width":100,"height":50}""")
        assertEquals(200 to 100, v.currentWidth to v.currentHeight)
    }

    @Test
    fun lifecycleEventsAndLoadError() {
        m.messageQueue += listOf(PNAppMessage("s", sessionScope = PNSessionScope.SESSION_START), PNAppMessage("a"))
        val lifecycle = PNForegroundLifecycleListener(sdk)
        lifecycle.onStart(ProcessLifecycleOwner.get())
        assertEquals("a", m.currentMessage?.id)
        assertEquals(listOf("s"), m.messageQueue.map { it.id })
        val v = m.currentView!!
        lifecycle.onStop(ProcessLifecycleOwner.get())
        assertTrue(m.currentMessage == null && v.visibility == View.GONE)

        var error: Throwable? = null
        m.errorCallback = { _, e -> error = e }
        AppMessagesHandler(sdk).refresh()
        assertEquals("AppKey is null", error?.message)
        assertFalse(m.loading)
        assertTrue(logged("could not be loaded"))
    }
}
