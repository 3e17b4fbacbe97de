/*
 * Where an in-app message sits on screen; PNAppMessage defaults to CENTER.
 */
package com.velsarix.android.enums

enum class PNAppMessagePosition { TOP, CENTER, BOTTOM }
