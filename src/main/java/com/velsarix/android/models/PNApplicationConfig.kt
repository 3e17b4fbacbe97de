/*
 * Application config decoded from fetched or stored JSON; every field has a default, so {}
 * decodes, and etag and timestamp stay writable after decoding.
 */
package com.velsarix.android.models

import kotlinx.serialization.Serializable

@Serializable
class PNApplicationConfig(
    var etag: String? = null,
    val domainId: String? = null,
    val iconUrl: String? = null,
    // Decoding a fetched config stamps it now; a stored one keeps its stamp.
    var timestamp: Long = System.currentTimeMillis(),
    val featureFlags: List<String> = emptyList(),
    val appMessages: List<PNAppMessage> = emptyList(),
)
