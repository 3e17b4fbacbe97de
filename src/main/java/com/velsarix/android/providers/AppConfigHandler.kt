/*
 * Acts as the config callback. When the config has an icon URL, it starts a background
 * DownloadIconTask wired to the icon logger, path setter and bitmap transformer. It then passes
 * the config on to the wrapped callback.
 */
package com.velsarix.android.providers

import com.velsarix.android.models.PNApplicationConfig
import com.sollario.reader_sdk.DownloadIconTask
import java.util.concurrent.Executors

class AppConfigHandler(val provider: ConfigProvider, val callback: (PNApplicationConfig) -> Unit): (PNApplicationConfig) -> Unit {
    override fun invoke(config: PNApplicationConfig) {
        val url = config.iconUrl
        if (url != null) {
            // Download and store the notification icon in the background; the thread ends after it
            Executors.newSingleThreadExecutor().apply { execute(
                DownloadIconTask(
                    NotificationIconLogger,
                    provider.context,
                    url,
                    NotificationIconPathSetter(provider),
                    NotificationBitmapTransformer(provider)
                )
            ); shutdown() }
        }

        // Runs as soon as the task is queued and does not wait for the download, so callback can
        // run before the download finishes.
        callback(config)
    }
}
