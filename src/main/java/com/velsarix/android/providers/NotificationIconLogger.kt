/*
 * Serves as the downloaded-icon callback: it logs a debug message for a non-null bitmap and
 * ignores null.
 */
package com.velsarix.android.providers

import android.graphics.Bitmap
import com.velsarix.android.PushLogger

object NotificationIconLogger: (Bitmap?) -> Unit {
    override fun invoke(inputBitmap: Bitmap?) {
        if(inputBitmap != null) {
            PushLogger.logger.debug("[${ConfigProvider::class.java}] Notification icon downloaded: $inputBitmap")
        }
    }
}
