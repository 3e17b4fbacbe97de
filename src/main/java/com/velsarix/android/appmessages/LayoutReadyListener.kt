/*
 * After the message's WebView has laid out, tells the page the platform, device class, message
 * style, position and orientation, then sends the screen size in dp with a callback for the reply.
 * Each string value is the enum name lowercased with Locale.ROOT, such as "tablet" or "portrait".
 */
package com.velsarix.android.appmessages

import android.content.res.Configuration
import android.content.res.Resources
import android.view.ViewTreeObserver
import com.apptivateme.next.amc.R
import com.velsarix.android.SdkLog
import com.velsarix.android.enums.DeviceOrientation
import com.velsarix.android.enums.PNDeviceIdiom
import java.io.Serializable
import java.util.Locale
import kotlin.math.floor

/**
 * Fires when the WebView's global layout completes and passes the device and message
 * details to the loaded page.
 */
class LayoutReadyListener(
    private val owner: AppMessageView,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val self = owner
        val webView = self.webView
        // Removing the listener first makes these events go out once, because global layout fires
        // again on later layout passes.
        webView.getViewTreeObserver().removeOnGlobalLayoutListener(this)
        self.sendEvent("SetPlatform", "android", null)
        val thisMessage = self.message
        val context = self.context
        self.sendEvent(
            "SetDevice",
            (if (context.getResources().getBoolean(R.bool.isTablet)) PNDeviceIdiom.TABLET else PNDeviceIdiom.PHONE)
                .name.lowercase(Locale.ROOT),
            null,
        )
        self.sendEvent("SetAppMessageStyle", thisMessage.style.name.lowercase(Locale.ROOT), null)
        self.sendEvent("SetPosition", thisMessage.getPosition(context).name.lowercase(Locale.ROOT), null)
        // Any orientation other than portrait is reported as landscape.
        self.sendEvent(
            "SetOrientation",
            (if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) DeviceOrientation.PORTRAIT
            else DeviceOrientation.LANDSCAPE).name.lowercase(Locale.ROOT),
            null,
        )
        val thisCallback = ViewDimensionsCallback(self)
        val displayWidth = context.getResources().getDisplayMetrics().widthPixels
        val displayHeight = context.getResources().getDisplayMetrics().heightPixels
        SdkLog.logger.debug("" + self.webView.getWidth() + ", " + self.webView.getHeight())
        // Pixels are divided by the system display density and floored, so 1080 px at density 2.75
        // gives 392.0.
        self.sendEvent(
            "AdjustMessageDims",
            mapOf(
                "width" to floor((displayWidth / Resources.getSystem().getDisplayMetrics().density).toDouble()).toFloat(),
                "height" to floor((displayHeight / Resources.getSystem().getDisplayMetrics().density).toDouble()).toFloat(),
            ) as Serializable,
            thisCallback,
        )
    }
}
