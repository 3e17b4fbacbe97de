/*
 * Process-wide connectivity flag whose listeners are each called with its current value when
 * onConnectivityChanged runs.
 */
package com.velsarix.android.networking

import java.util.concurrent.CopyOnWriteArrayList

object NetworkState {
    @Volatile
    var isConnected = false
    /**
     * Copy-on-write, so a listener added while onConnectivityChanged is iterating does not disturb
     * that iteration, and a listener added twice is called twice.
     */
    private val listeners = CopyOnWriteArrayList<(Boolean) -> Unit>()

    fun addListener(listener: (Boolean) -> Unit) {
        listeners.add(listener)
    }

    fun onConnectivityChanged() {
        listeners.forEach { it(isConnected) }
    }
}
