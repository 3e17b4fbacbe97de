/*
 * Handles callbacks from the message page's JavaScript bridge for one displayed app message.
 * Resize responses read a height and a width from the payload and apply each to the view
 * separately. For interactions, the manager must have a current view. Interactions then change the
 * manager's display state, record tracked events and are forwarded to the manager. Close tracking
 * depends on a feature flag in the cached config.
 */
package com.velsarix.android.appmessages

import com.velsarix.android.PNHelpers
import com.velsarix.android.SdkLog
import com.velsarix.android.callbacks.PNAppMessageViewJavascriptInterfaceCallbacks
import com.velsarix.android.enums.PNTrackedEventAction
import com.velsarix.android.models.PNAppMessage
import com.velsarix.android.models.PNAppMessageInteraction
import com.velsarix.android.models.PNAppMessageInteractionType
import com.velsarix.android.models.PNAppMessageInternalResponse
import com.velsarix.android.models.PNTrackedEvent
import com.velsarix.android.models.ResponseSource
import kotlinx.serialization.json.JsonObject
import kotlin.jvm.internal.Ref

class InteractionHandler(
    private val view: AppMessageView,
    private val manager: AppMessageManager,
    private val message: PNAppMessage,
) : PNAppMessageViewJavascriptInterfaceCallbacks {

    override fun handleResponse(response: PNAppMessageInternalResponse) {
        val json: Any? = response.payload
        when (response.source) {
            ResponseSource.PROCESS_WINDOW_RESIZE_EVENT -> {
                SdkLog.logger.debug("[l0] Executing processWindowResizeEvent: $response")
                // The path is walked from the response payload, so
                // {"payload":{"rect":{"height":120.0}}} steps into payload, then rect, then
                // decodes 120.0 under height.
                val height =
                    "payload.rect.height"
                        .takeIf { it.isNotBlank() }
                        ?.let { property ->
                            val keys = property.split('.').toMutableList()
                            val keyRef = Ref.ObjectRef<String?>()
                            keyRef.element = keys.removeFirstOrNull()
                            var current: Any? = json
                            var value: Double? = null
                            // Walk the key path; the last key is decoded as a Double
                            while (keyRef.element != null) {
                                // If the payload or any level along the path is not a JSON object,
                                // the walk stops with null and the height is left unchanged.
                                val currentObject = current as? JsonObject ?: break
                                if (keys.isEmpty()) {
                                    // A missing key or a non-numeric value throws inside the
                                    // reader, and runCatching turns that into null.
                                    value = runCatching { DoubleValueReader(currentObject, keyRef).invoke() }
                                        .getOrNull()
                                    break
                                }
                                current = currentObject[keyRef.element]
                                // Keys was just checked as non-empty; this moves the shared
                                // reference that the reader uses to the next key.
                                keyRef.element = keys.removeFirst()
                            }
                            value
                        }
                val thisView = view
                height?.let {
                    // The value is truncated to an Int before dp-to-pixel conversion, so 120.7
                    // becomes 120 dp, and the view's current width is passed unchanged.
                    thisView.setDimensions(
                        thisView.currentWidth,
                        PNHelpers.dpToPx(it.toInt()).toInt(),
                    )
                }
                "payload.rect.width"
                    .takeIf { it.isNotBlank() }
                    ?.let { property ->
                        val keys = property.split('.').toMutableList()
                        val keyRef = Ref.ObjectRef<String?>()
                        keyRef.element = keys.removeFirstOrNull()
                        var current: Any? = json
                        var value: Double? = null
                        while (keyRef.element != null) {
                            val currentObject = current as? JsonObject ?: break
                            if (keys.isEmpty()) {
                                value = runCatching { DoubleValueReader(currentObject, keyRef).invoke() }
                                    .getOrNull()
                                break
                            }
                            current = currentObject[keyRef.element]
                            keyRef.element = keys.removeFirst()
                        }
                        value
                    }
                    ?.let {
                        thisView.setDimensions(
                            PNHelpers.dpToPx(it.toInt()).toInt(),
                            thisView.currentHeight,
                        )
                    }
                Unit
            }

            else -> Unit
        }
    }

    override fun handleInteraction(interaction: PNAppMessageInteraction) {
        val data = interaction.data
        SdkLog.logger.debug("" + data)
        val thisManager = manager
        val context = thisManager.context
        val tracker = thisManager.tracker
        val sdk = thisManager.sdk
        // Every interaction kind needs a current view; without one the interaction is logged as an
        // error and dropped.
        if (thisManager.currentView == null) {
            SdkLog.logger.error("[n] No current app message listeners")
            return
        }
        when (interaction.kind) {
            PNAppMessageInteraction.Kind.PAGE_LOAD_COMPLETED -> {
                val interactionView = thisManager.currentView
                if (interactionView == null) {
                    SdkLog.logger.warn(
                        "[n] PageLoadCompleted event received with no active PNAppMessageView. $data"
                    )
                    return
                }
                // The view is read from the manager again, and a missing view only logs a warning.
                interactionView.dismiss()
                Unit
            }

            // Both kinds hide the message. A non-close type is tracked as a click, a close type as
            // a close event when the flag allows, and then the interaction is forwarded.
            PNAppMessageInteraction.Kind.ACTION, PNAppMessageInteraction.Kind.OPEN_URL -> {
                val thisMessage = message
                thisManager.setDisplayed(false)
                if (interaction.type !== PNAppMessageInteractionType.CLOSE) {
                    val trackedEvent =
                        PNTrackedEvent.create(context, PNTrackedEventAction.IAM_CLICK)
                    PNTrackedEvent.withAppMessage(trackedEvent, thisMessage, 6)
                    tracker.track(trackedEvent)
                } else {
                    // No close event is tracked while no config is cached or the flag is absent.
                    val config = sdk.configService.configCache.cachedConfig()
                    if (config != null && config.featureFlags.contains("FEAT_SDK_IAM_CLOSE_EVENT")) {
                        val trackedEvent =
                            PNTrackedEvent.create(context, PNTrackedEventAction.IAM_CLOSE)
                        PNTrackedEvent.withAppMessage(trackedEvent, thisMessage, 2)
                        tracker.track(trackedEvent)
                    }
                }
                thisManager.sendInteraction(interaction)
                Unit
            }

            // Unlike the action path, a plain close is not passed to sendInteraction.
            PNAppMessageInteraction.Kind.CLOSE -> {
                val thisMessage = message
                thisManager.setDisplayed(false)
                val config = sdk.configService.configCache.cachedConfig()
                if (config != null && config.featureFlags.contains("FEAT_SDK_IAM_CLOSE_EVENT")) {
                    val trackedEvent =
                        PNTrackedEvent.create(context, PNTrackedEventAction.IAM_CLOSE)
                    PNTrackedEvent.withAppMessage(trackedEvent, thisMessage, 2)
                    tracker.track(trackedEvent)
                }
                Unit
            }

            // External messages are only logged; any other kind is ignored.
            PNAppMessageInteraction.Kind.EXTERNAL_MESSAGE -> {
                SdkLog.logger.debug("[n] External message received: $data")
                Unit
            }

            else -> {
                Unit
            }
        }
    }
}
