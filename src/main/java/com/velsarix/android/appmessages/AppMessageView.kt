/*
 * Hosts one in-app message page in a WebView that has JavaScript on and a "PNBridge" object the
 * page can call. The app pushes events into the page with sendEvent, which records each script in
 * sentEvents and then evaluates it. The page answers through Bridge.postResponse and
 * postInteraction, whose JSON is decoded and handed to callbacks on the main thread. setDimensions
 * sizes the view, and dismiss detaches it and destroys the WebView, which cannot be used after
 * that.
 */
package com.velsarix.android.appmessages

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.FrameLayout
import com.velsarix.android.PNHelpers
import com.velsarix.android.SdkLog
import com.velsarix.android.callbacks.PNAppMessageViewJavascriptInterfaceCallbacks
import com.velsarix.android.extensions.AppJson
import com.velsarix.android.models.PNAppMessage
import com.velsarix.android.models.PNAppMessageInteraction
import com.velsarix.android.models.PNAppMessageInternalResponse
import org.json.JSONObject
import java.io.Serializable

/** Shows one in-app message in a WebView; the page talks back through the "PNBridge" object. */
@SuppressLint("SetJavaScriptEnabled")
class AppMessageView(
    context: Context,
    val message: PNAppMessage,
    var callbacks: PNAppMessageViewJavascriptInterfaceCallbacks? = null,
) : FrameLayout(context) {
    /**
     * Built with the view's own context and owned by this view, which destroys it in dismiss.
     */
    val webView = WebView(context)
    /**
     * Last pixel width given to setDimensions, 0 until then; ViewDimensionsCallback falls back on
     * it when the page omits a width.
     */
    var currentWidth = 0
    /**
     * Last pixel height given to setDimensions, 0 until then, used the same way for a missing
     * height.
     */
    var currentHeight = 0
    /**
     * Every dispatched script in send order; nothing here ever clears it.
     */
    val sentEvents = mutableListOf<String>()

    init {
        webView.settings.javaScriptEnabled = true
        // Added in init, before any page loads, because the object only appears in pages loaded
        // after it is added.
        webView.addJavascriptInterface(Bridge(), "PNBridge")
        addView(webView)
        // LayoutReadyListener gets this view and is called on every global layout of the WebView's
        // tree.
        webView.viewTreeObserver.addOnGlobalLayoutListener(LayoutReadyListener(this))
    }

    /** Hands the event to the page's PNEvents.dispatch(name, data); the callback gets its answer. */
    fun sendEvent(name: String, data: Serializable, callback: ValueCallback<String>?) {
        // A Map becomes a JSON object; anything else is sent as a quoted JSON string of its
        // toString(), so the number 42 arrives as "42".
        val json = if (data is Map<*, *>) JSONObject(data).toString() else JSONObject.quote(data.toString())
        // When the page has no window.PNEvents the && stops early, so nothing is dispatched and no
        // script error is raised.
        val script = "window.PNEvents && PNEvents.dispatch(${JSONObject.quote(name)}, $json)"
        // Recorded before evaluation, so the list also holds scripts whose evaluation fails.
        sentEvents.add(script)
        // WebView calls must run on the thread the WebView was created on.
        webView.evaluateJavascript(script, callback)
    }

    fun setDimensions(width: Int, height: Int) {
        currentWidth = width
        currentHeight = height
        // Existing params are reused so the parent's params type is kept; a plain
        // ViewGroup.LayoutParams is made only when none are set yet.
        val params = layoutParams ?: ViewGroup.LayoutParams(width, height)
        params.width = width
        params.height = height
        // Assigning layoutParams again makes the view request a new layout with the new size.
        layoutParams = params
    }

    /**
     * Removes the view from its parent first, then takes the WebView out of this layout before
     * destroying it.
     */
    fun dismiss() {
        (parent as? ViewGroup)?.removeView(this)
        visibility = GONE
        removeView(webView)
        webView.destroy()
    }

    /** Called by the page off the main thread; the callbacks run on the main thread. */
    inner class Bridge {
        @JavascriptInterface
        fun postResponse(json: String) = post(json) {
            // A decoding failure throws here and is caught and logged in post, so no callback is
            // called for it.
            val response = AppJson.json.decodeFromString<PNAppMessageInternalResponse>(it)
            // callbacks is read when the main-thread task runs, so a later reassignment is seen,
            // and a null callbacks drops the response.
            PNHelpers.runOnMainThread { callbacks?.handleResponse(response) }
        }

        @JavascriptInterface
        fun postInteraction(json: String) = post(json) {
            // Decoded the same way as responses; a missing or unknown kind fails decoding and is
            // only logged.
            val interaction = AppJson.json.decodeFromString<PNAppMessageInteraction>(it)
            PNHelpers.runOnMainThread { callbacks?.handleInteraction(interaction) }
        }

        private fun post(json: String, handle: (String) -> Unit) {
            // runCatching catches any Throwable thrown while decoding, logs the raw JSON with the
            // error, and never throws back into the page's call.
            runCatching { handle(json) }.onFailure { SdkLog.logger.error("[n] Bad message from page: $json $it") }
        }
    }
}
