/*
 * Thrown when the device has no usable internet connection. One shared instance.
 */
package app.flow

import java.io.IOException

object NetworkError : IOException() {
    private fun readResolve(): Any = NetworkError
}
