package com.velsarix.android

import com.velsarix.android.enums.PNSubscriberStatus
import com.velsarix.android.models.PNTrackedEvent
import com.velsarix.android.providers.ConfigProvider

class SubscriptionManager(private val provider: ConfigProvider) {
    fun getStatus(): PNSubscriberStatus = PNSubscriberStatus.valueOf(
        provider.settingsManager.prefs.sharedPreferences.getString("_pnSubscriberStatus", null) ?: "NOT_DETERMINED")

    fun setStatus(status: PNSubscriberStatus) {
        provider.settingsManager.prefs.put(status.name, "_pnSubscriberStatus")
    }
}

class PNTracker {
    val tracked: MutableList<PNTrackedEvent> = ArrayList()

    fun track(event: PNTrackedEvent) {
        PushLogger.logger.info("[t] Tracked ${event.action}")
        tracked.add(event)
    }
}

// The config cache is the ConfigProvider's stored config.
class ConfigService(provider: ConfigProvider) {
    val configCache = ConfigCache(provider)
}

class ConfigCache(private val provider: ConfigProvider) {
    fun cachedConfig() = provider.get()
}
