/*
 * Whether a message shows as a modal or a banner; MODAL is PNAppMessage's default.
 */
package com.velsarix.android.enums

enum class PNAppMessageStyle { MODAL, BANNER }
