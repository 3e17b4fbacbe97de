/*
 * Turns the page's JSON answer to a size query into a pixel size for an AppMessageView.
 */
package com.velsarix.android.appmessages

import android.webkit.ValueCallback
import com.velsarix.android.PNHelpers
import com.velsarix.android.extensions.AppJson
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/** Sizes the view from the page's answer {"width":W,"height":H} in dp; other answers leave it as is. */
class ViewDimensionsCallback(private val view: AppMessageView) : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        // A null value makes the !! throw inside runCatching, and that, text that is not JSON, or
        // JSON that is not an object all return early and leave the view's size as it was.
        val dims = runCatching { AppJson.json.parseToJsonElement(value!!).jsonObject }.getOrNull() ?: return
        // Reads a number, drops its fraction, then converts dp to px, so 100.7 is treated as 100
        // dp; a missing or non-numeric key gives null.
        fun px(key: String) = dims[key]?.jsonPrimitive?.doubleOrNull?.let { PNHelpers.dpToPx(it.toInt()).toInt() }
        view.setDimensions(px("width") ?: view.currentWidth, px("height") ?: view.currentHeight)
    }
}
