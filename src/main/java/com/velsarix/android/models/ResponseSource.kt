/*
 * Enumerates the two possible sources of a response.
 */
package com.velsarix.android.models

enum class ResponseSource { PROCESS_WINDOW_RESIZE_EVENT, UNKNOWN }
