/*
 * Receives what AppMessageView's bridge decodes from the page: internal responses through
 * handleResponse and interactions through handleInteraction, both on the main thread.
 */
package com.velsarix.android.callbacks

import com.velsarix.android.models.PNAppMessageInteraction
import com.velsarix.android.models.PNAppMessageInternalResponse

interface PNAppMessageViewJavascriptInterfaceCallbacks {
    fun handleResponse(response: PNAppMessageInternalResponse)

    fun handleInteraction(interaction: PNAppMessageInteraction)
}
