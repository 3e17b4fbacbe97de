/*
 * Keeps a list of the networks the system reports as available and mirrors "the list is not empty"
 * into NetworkState.isConnected.
 */
package com.velsarix.android.networking

import android.net.ConnectivityManager
import android.net.Network
import com.velsarix.android.PushLogger

class NetworkConnectivityCallback: ConnectivityManager.NetworkCallback() {
    val activeNetworks = ArrayList<Network>()

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        activeNetworks.add(network)
        // With two networks up, losing one leaves one entry, so isConnected stays true; only
        // onAvailable also calls onConnectivityChanged.
        NetworkState.isConnected = activeNetworks.isNotEmpty()
        PushLogger.logger.info("[c] Connection marked available, isConnected: ${NetworkState.isConnected}")
        NetworkState.onConnectivityChanged()
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        activeNetworks.remove(network)
        NetworkState.isConnected = activeNetworks.isNotEmpty()
        PushLogger.logger.info("[c] One network lost, isConnected: ${NetworkState.isConnected}")
    }
}
