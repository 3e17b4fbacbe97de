package com.velsarix.android

import android.util.Log

class PNLogger(private val tag: String) {
    fun debug(message: String) { Log.d(tag, message) }
    fun info(message: String) { Log.i(tag, message) }
    fun warn(message: String) { Log.w(tag, message) }
    fun error(message: String) { Log.e(tag, message) }
}

object PushLogger {
    val logger = PNLogger("PushSDK")
}

object SdkLog {
    val logger get() = PushLogger.logger
}
