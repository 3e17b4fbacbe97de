/*
 * Kind of device the SDK runs on, tablet or phone.
 */
package com.velsarix.android.enums

enum class PNDeviceIdiom { TABLET, PHONE }
