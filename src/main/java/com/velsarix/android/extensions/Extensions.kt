/*
 * Holds the shared JSON codec that pages, stored config and interactions are decoded with, and a
 * helper that measures time between two instants.
 */
package com.velsarix.android.extensions

import kotlinx.serialization.json.Json
import java.util.Date
import java.util.concurrent.TimeUnit

object AppJson {
    /**
     * Unknown keys are skipped, so extra fields from a page or a stored config do not fail
     * decoding, and encoding writes defaulted fields too.
     */
    val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }
}

/** Time from [timestamp] (epoch millis) to this date, in [unit]. */
fun Date.elapsedSince(unit: TimeUnit, timestamp: Long): Long = unit.convert(time - timestamp, TimeUnit.MILLISECONDS)
