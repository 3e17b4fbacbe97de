/*
 * Logs a saved icon file name and stores it in preferences under "_notificationIconPath".
 */
package com.velsarix.android.providers

import com.velsarix.android.PushLogger

class NotificationIconPathSetter(val provider: ConfigProvider): (String) -> Unit {
    override fun invoke(imageName: String) {
        PushLogger.logger.debug("[${ConfigProvider::class.java}] Assigning notification icon path: $imageName")
        provider.settingsManager.prefs.put(imageName, "_notificationIconPath")
    }
}
