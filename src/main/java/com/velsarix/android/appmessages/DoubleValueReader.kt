/*
 * Reads the entry under the key held in a shared reference from a JSON object and decodes it as a
 * nullable Double.
 */
package com.velsarix.android.appmessages

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlin.jvm.internal.Ref

class DoubleValueReader(
    private val json: JsonObject,
    private val keyRef: Ref.ObjectRef<String?>,
) : Function0<Double?> {

    override fun invoke(): Double? {
        // A missing key gives null, which makes this cast throw; the caller wraps the call in
        // runCatching.
        val element = json[keyRef.element] as JsonElement
        return Json.Default.decodeFromJsonElement(Double.serializer().nullable, element)
    }
}
