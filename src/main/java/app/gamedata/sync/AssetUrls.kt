/*
 * Turns a content path such as "gameplay/images/start_1.png" into its full URL on the content
 * host, with the content token as query.
 */
package app.gamedata.sync

suspend fun resolveAssetUrl(path: String): String = contentUrlWithToken(path)

@JvmName("resolveAssetUrlOf")
suspend fun String.resolveAssetUrl(): String = contentUrlWithToken(this)
