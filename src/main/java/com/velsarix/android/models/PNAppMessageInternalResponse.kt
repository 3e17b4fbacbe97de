/*
 * Response the page posts: its source and an optional JSON object payload.
 */
package com.velsarix.android.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class PNAppMessageInternalResponse(val source: ResponseSource, val payload: JsonObject? = null)
