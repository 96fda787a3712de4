/*
 * Holder of the callback that CallbackRunnable (kind 4) runs once a request has succeeded.
 */
package network

class RequestDispatcher {

    /**
     * Told that a request succeeded.
     */
    fun interface SuccessCallback {
        operator fun invoke()
    }
}
