/*
 * An IOException whose message always reads "No internet connection".
 */
package com.lorsaria.amped.networking.provider

import java.io.IOException

class NoConnectivityException : IOException() {
    override val message: String
        get() = "No internet connection"
}
