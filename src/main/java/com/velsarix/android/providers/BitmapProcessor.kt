/*
 * Scales bitmaps to a fixed square size for notification icons.
 */
package com.velsarix.android.providers

import android.content.Context
import android.graphics.Bitmap

object BitmapProcessor {
    /** Scales the bitmap to the notification icon size, 24dp square. */
    fun process(context: Context, bitmap: Bitmap): Bitmap {
        // Density 2.0 gives 48 px and 2.625 gives 63; toInt drops any fraction, so 1.33 gives 31.
        val size = (24 * context.resources.displayMetrics.density).toInt()
        return Bitmap.createScaledBitmap(bitmap, size, size, true)
    }
}
