/*
 * Actions a PNTrackedEvent can carry, from message clicks and closes to token and unsubscribe
 * events.
 */
package com.velsarix.android.enums

enum class PNTrackedEventAction { IAM_CLICK, IAM_CLOSE, TOKEN_RECEIVED, MANUAL_UNSUBSCRIBED, UNSUBSCRIBED }
