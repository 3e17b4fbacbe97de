/*
 * Interaction report the message page posts through the bridge; kind must be present, type
 * defaults to CLICK, and data may be any JSON value or absent.
 */
package com.velsarix.android.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/** An interaction the message page reports; InteractionHandler dispatches on [kind]. */
@Serializable
class PNAppMessageInteraction(
    val kind: Kind,
    val type: PNAppMessageInteractionType = PNAppMessageInteractionType.CLICK,
    val data: JsonElement? = null,
) {
    enum class Kind { PAGE_LOAD_COMPLETED, ACTION, OPEN_URL, CLOSE, EXTERNAL_MESSAGE }
}
