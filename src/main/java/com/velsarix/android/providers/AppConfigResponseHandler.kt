/*
 * Turns a remote config response body into a PNApplicationConfig and attaches the etag. It stores
 * the config and its domain id in preferences, then hands the config to AppConfigHandler.
 */
package com.velsarix.android.providers

import com.velsarix.android.PushLogger
import com.velsarix.android.extensions.AppJson
import com.velsarix.android.models.PNApplicationConfig
import kotlinx.serialization.builtins.nullable

class AppConfigResponseHandler(val provider: ConfigProvider, val callback: AppConfigHandler): (String, Int, String?) -> Unit {
    override fun invoke(res: String, code: Int, etag: String?) {
        PushLogger.logger.debug("Hydrated PNApplicationConfig from remote")
        // A body that fails to decode throws here, before anything is stored and before the
        // callback runs.
        val deserialized = AppJson.json.decodeFromString(PNApplicationConfig.serializer(), res)
        deserialized.etag = etag

        // put takes the value first and the key second.
        provider.settingsManager.prefs.put(provider.settingsManager.json.encodeToString(PNApplicationConfig.serializer().nullable, deserialized), "_pnAppConfig")
        provider.settingsManager.prefs.put(deserialized.domainId, "_pnDomainId")

        callback(deserialized)
    }
}
