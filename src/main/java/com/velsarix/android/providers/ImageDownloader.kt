/*
 * Downloads an image from a URL into a Bitmap and can transform it. It can also write the result
 * as a PNG in app-private storage and report the saved file name through a callback.
 * downloadBitmap turns any exception into a logged null result, while exceptions in saveBitmap
 * reach its caller.
 */
package com.velsarix.android.providers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.velsarix.android.PushLogger
import java.io.FileOutputStream
import java.io.InputStream
import java.net.URL
import java.util.Date

object ImageDownloader {
    fun downloadBitmap(
        context: Context,
        fileUrl: String,
        save: Boolean,
        pathSetter: NotificationIconPathSetter?,
        transform: ((Bitmap) -> Bitmap)?
    ): Bitmap? {
        var icon: Bitmap? = null
        var stream: InputStream? = null

        try {
            PushLogger.logger.info("[i] Downloading fileUrl: $fileUrl")
            val connection = URL(fileUrl)

            stream = connection.openStream()

            // decodeStream gives null for data it cannot decode, and in that case this method
            // returns null whichever options are set.
            icon = BitmapFactory.decodeStream(stream)

            if (transform != null) {
                icon = transform(icon)
            }

            if (save) {
                saveBitmap(context, icon, pathSetter)
            }
        } catch (e: Exception) {
            PushLogger.logger.error("[i] ${e.localizedMessage ?: e.toString()}")
            return null
        } finally {
            stream?.close()
        }

        return icon
    }

    fun saveBitmap(context: Context, bitmap: Bitmap, onSaved: ((String) -> Unit)?) {
        PushLogger.logger.info("[i] Saving bitmap")

        var outputStream: FileOutputStream? = null
        try {
            // The name is the current time in milliseconds plus ".png", such as 12345.png, and
            // onSaved receives this bare name rather than a full path.
            val fileName = "${Date().time}.png"
            outputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE)
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            PushLogger.logger.info("[i] Saved bitmap $fileName")

            if(onSaved != null) {
                onSaved(fileName)
            }
        } finally {
            outputStream?.close()
            outputStream?.flush()
        }
    }
}
