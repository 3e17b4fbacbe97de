package com.sollario.reader_sdk

import android.content.Context
import android.graphics.Bitmap
import com.velsarix.android.providers.ImageDownloader
import com.velsarix.android.providers.NotificationIconPathSetter

/** Downloads, transforms and saves the notification icon, then hands the bitmap (null on failure) to [logger]. */
class DownloadIconTask(
    val logger: (Bitmap?) -> Unit,
    val context: Context,
    val url: String,
    val pathSetter: NotificationIconPathSetter,
    val transform: (Bitmap) -> Bitmap,
) : Runnable {
    override fun run() {
        logger(ImageDownloader.downloadBitmap(context, url, true, pathSetter, transform))
    }
}
