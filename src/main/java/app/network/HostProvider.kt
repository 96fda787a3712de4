/*
 * The content host that relative image and asset paths are resolved against.
 */
package app.network

import app.gamedata.sync.contentHost

object HostProvider {
    suspend fun fetchHost(): String = contentHost()
}
