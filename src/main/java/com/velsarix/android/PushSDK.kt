package com.velsarix.android

import android.content.Context
import android.net.ConnectivityManager
import com.sollario.reader_sdk.fragment.page.edition.pdf.RunnableDispatcher
import com.velsarix.android.appmessages.AppMessageManager
import com.velsarix.android.appmessages.AppMessagesHandler
import com.velsarix.android.networking.NetworkConnectivityCallback
import com.velsarix.android.providers.ConfigProvider
import com.velsarix.android.services.PermissionWorkScheduler
import java.util.UUID

class PushSDK(val context: Context) {
    val configProvider = ConfigProvider(context)
    val configService = ConfigService(configProvider)
    val subscriptionManager = SubscriptionManager(configProvider)
    val tracker = PNTracker()
    val networkCallback = NetworkConnectivityCallback()
    private val handlers = HashMap<SdkEvent, MutableList<(SdkEvent) -> Unit>>()
    val appMessages = AppMessageManager(this)

    fun on(event: SdkEvent, handler: (SdkEvent) -> Unit) {
        handlers.getOrPut(event) { ArrayList() }.add(handler)
    }

    fun emit(event: SdkEvent) {
        handlers[event]?.toList()?.forEach { it(event) }
    }

    companion object {
        var instance: PushSDK? = null
        val idProvider = IdProvider

        @JvmStatic
        fun start(context: Context, appKey: String): PushSDK {
            val sdk = PushSDK(context.applicationContext)
            sdk.configProvider.settingsManager.prefs.put(appKey, "_pnAppId")
            instance = sdk
            // The app config, with its in-app messages, is fetched through the messages' refresh.
            PNHelpers.runOnMainThread(RunnableDispatcher(AppMessagesHandler(sdk), 28))
            (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
                .registerDefaultNetworkCallback(sdk.networkCallback)
            PermissionWorkScheduler.schedulePermissionWork(context)
            PNHelpers.runOnMainThread(RunnableDispatcher(sdk, 27))
            return sdk
        }
    }
}

class PushSdkIdCopier(val sdk: PushSDK)

/** The push ID: made once per install and kept in the SDK prefs. */
object IdProvider {
    fun get(): String? {
        val prefs = PushSDK.instance?.configProvider?.settingsManager?.prefs ?: return null
        return prefs.sharedPreferences.getString("_pnId", null)
            ?: UUID.randomUUID().toString().also { prefs.put(it, "_pnId") }
    }
}
