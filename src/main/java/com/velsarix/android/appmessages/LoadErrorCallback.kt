/*
 * Handles a failed message load by logging the error, then passing the error and the manager to
 * the optional callback, then clearing the manager's loading flag.
 */
package com.velsarix.android.appmessages

import com.velsarix.android.SdkLog

class LoadErrorCallback(
    private val manager: AppMessageManager,
    private val errorCallback: ((AppMessageManager, Throwable) -> Unit)?,
) : Function1<Throwable, Unit> {

    override fun invoke(error: Throwable) {
        SdkLog.logger.error("[n] PNAppMessage data could not be loaded. $error")
        errorCallback?.invoke(manager, error)
        manager.loading = false
    }
}
