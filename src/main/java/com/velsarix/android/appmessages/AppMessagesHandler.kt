/*
 * Lets a dispatched task reload the SDK's in-app messages through sdk.appMessages.load.
 */
package com.velsarix.android.appmessages

import com.velsarix.android.PushSDK

class AppMessagesHandler(private val sdk: PushSDK) {
    fun refresh() = sdk.appMessages.load()
}
