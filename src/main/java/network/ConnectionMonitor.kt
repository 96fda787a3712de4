/*
 * Holder of the callback that DispatchRunnable (kind 5) runs when connectivity changes.
 */
package network

class ConnectionMonitor {

    /**
     * Told that connectivity changed.
     */
    fun interface ConnectionCallback {
        fun onConnectivityChanged()
    }
}
