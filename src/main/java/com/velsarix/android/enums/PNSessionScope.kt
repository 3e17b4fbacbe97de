/*
 * Session scope of a message, SESSION_START or ANY; PNAppMessage defaults to ANY.
 */
package com.velsarix.android.enums

enum class PNSessionScope { SESSION_START, ANY }
