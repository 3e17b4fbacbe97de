/*
 * Lists the two orientations a device can be in, portrait and landscape.
 */
package com.velsarix.android.enums

enum class DeviceOrientation { PORTRAIT, LANDSCAPE }
