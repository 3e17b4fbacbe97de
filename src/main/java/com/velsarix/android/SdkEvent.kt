package com.velsarix.android

enum class SdkEvent { APP_FOREGROUND, APP_BACKGROUND }
