/*
 * The media host the content sync stored (media_host_url in the plists DataStore), which media
 * paths such as a song's background image are appended to.
 */
package app.media

import app.persistence.MediaHostFlow
import app.persistence.PlistsDatastore
import kotlinx.coroutines.flow.first

object MediaUrls {
    suspend fun fetchBaseUrl(): String = MediaHostFlow(PlistsDatastore.dataStoreLazy.value.data).first()
}
