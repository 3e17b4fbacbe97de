/*
 * Adapts BitmapProcessor.process to a (Bitmap) -> Bitmap function by supplying the provider's
 * context.
 */
package com.velsarix.android.providers

import android.graphics.Bitmap

class NotificationBitmapTransformer(val provider: ConfigProvider): (Bitmap) -> Bitmap {
    override fun invoke(input: Bitmap): Bitmap {
        return BitmapProcessor.process(provider.context, input)
    }
}
