/*
 * Reads the application config kept in the "pushsdk" shared preferences. ConfigProvider hands out
 * the value SettingsManager decodes from the JSON under "_pnAppConfig", and Prefs writes strings
 * into the same store.
 */
package com.velsarix.android.providers

import android.content.Context
import android.content.SharedPreferences
import com.velsarix.android.extensions.AppJson
import com.velsarix.android.http.HttpClient
import com.velsarix.android.models.PNApplicationConfig
import kotlinx.serialization.builtins.nullable

class ConfigProvider(val context: Context) {
    val settingsManager = SettingsManager(context)
    val httpClient = HttpClient()

    /**
     * Decodes afresh on every call, so a value just written through Prefs is seen at once.
     */
    fun get(): PNApplicationConfig? = settingsManager.getApplicationConfig()
}

class SettingsManager(context: Context) {
    val prefs = Prefs(context.getSharedPreferences("pushsdk", Context.MODE_PRIVATE))
    val json = AppJson.json

    /**
     * A missing key gives null, and a stored JSON null decodes to null through the nullable
     * serializer; text that is not valid JSON makes decodeFromString throw to the caller.
     */
    fun getApplicationConfig(): PNApplicationConfig? = prefs.sharedPreferences.getString("_pnAppConfig", null)
        ?.let { json.decodeFromString(PNApplicationConfig.serializer().nullable, it) }
}

class Prefs(val sharedPreferences: SharedPreferences) {
    // A null value removes the key.
    fun put(value: String?, key: String) {
        sharedPreferences.edit().putString(key, value).apply()
    }
}
