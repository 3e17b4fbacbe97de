/*
 * Subscriber states; PermissionStatusUpdate sets SUBSCRIBED, DENIED or NOT_DETERMINED from a
 * permission result.
 */
package com.velsarix.android.enums

enum class PNSubscriberStatus { DENIED, NOT_DETERMINED, PAUSED, SUBSCRIBED }
