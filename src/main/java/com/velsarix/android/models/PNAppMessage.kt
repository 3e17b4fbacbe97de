/*
 * Describes one in-app message decoded from config JSON. Only id is required, so {"id":"m1"} gives
 * a centered modal with session scope ANY and neither content nor url.
 */
package com.velsarix.android.models

import android.content.Context
import com.velsarix.android.enums.PNAppMessagePosition
import com.velsarix.android.enums.PNAppMessageStyle
import com.velsarix.android.enums.PNSessionScope
import kotlinx.serialization.Serializable

/** An in-app message; the page shown is [url] when set, otherwise the HTML [content]. */
@Serializable
class PNAppMessage(
    val id: String,
    val style: PNAppMessageStyle = PNAppMessageStyle.MODAL,
    val position: PNAppMessagePosition = PNAppMessagePosition.CENTER,
    val sessionScope: PNSessionScope = PNSessionScope.ANY,
    val content: String? = null,
    val url: String? = null,
) {
    /**
     * Returns the decoded position whatever the context.
     */
    fun getPosition(context: Context): PNAppMessagePosition = position
}
