/*
 * Whether a page interaction was a click or a close.
 */
package com.velsarix.android.models

enum class PNAppMessageInteractionType { CLICK, CLOSE }
