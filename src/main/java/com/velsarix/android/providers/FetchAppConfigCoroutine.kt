/*
 * Supplies an application config, using the stored one while it is fresh and fetching it over HTTP
 * otherwise. A fetched response goes to AppConfigResponseHandler, which stores it. It then goes to
 * AppConfigHandler, which may start the icon download, and finally reaches onCached. onCached
 * therefore receives both cached and freshly fetched configs, while onError gets the missing-key
 * error and is also handed to the HTTP client.
 */
package com.velsarix.android.providers

import com.velsarix.android.PushLogger
import com.velsarix.android.extensions.elapsedSince
import com.velsarix.android.http.HttpMethod
import com.velsarix.android.http.HttpRequest
import com.velsarix.android.http.HttpRequestBuilder
import com.velsarix.android.models.PNApplicationConfig
import java.util.Date
import java.util.concurrent.TimeUnit

class FetchAppConfigCoroutine(val provider: ConfigProvider, val onError: (Throwable) -> Any, val onCached: (PNApplicationConfig) -> Unit) {
    fun fetch() {
        val cached = provider.settingsManager.getApplicationConfig()
        // Maximum age in seconds of a cached config before it is fetched again
        val over = 900L

        // With over at 900, a config stamped 600 seconds ago is returned with no request, while
        // one stamped 1000 seconds ago is fetched again.
        if (cached != null && Date().elapsedSince(TimeUnit.SECONDS, cached.timestamp) < over) {
            onCached(cached)
            return
        } else if (cached != null) {
            PushLogger.logger.debug("Cached Application Config is stale")
        }

        val callback = AppConfigHandler(provider, onCached)

        val appKey = provider.settingsManager.prefs.sharedPreferences.getString("_pnAppId", null)

        // No URL can be built without the stored "_pnAppId", so the error is reported and no
        // request is made.
        if (appKey == null) {
            onError(Error("AppKey is null"))
            return
        }

        val request = HttpRequestBuilder()
        request.setMethod(HttpMethod.GET, null)
        request.setURL("https://cdn.p-n.io/domain-settings/$appKey/native/android/config")
        provider.httpClient.execute(HttpRequest(request), AppConfigResponseHandler(provider, callback), onError)
    }
}
