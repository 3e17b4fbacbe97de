package com.velsarix.android

import android.content.res.Resources
import android.os.Handler
import android.os.Looper

object PNHelpers {
    @JvmStatic
    fun dpToPx(dp: Int): Float = dp * Resources.getSystem().displayMetrics.density

    @JvmStatic
    fun runOnMainThread(r: Runnable) {
        Handler(Looper.getMainLooper()).post(r)
    }
}
