/*
 * Full image URLs from the content host and a catalogue path.
 */
package app.images

import images.ImageUrlResolver

object ImageUrls {
    fun build(host: String, path: String?): String = ImageUrlResolver.resolve(host, path)
}
