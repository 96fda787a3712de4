/*
 * Builds full asset URLs from a content host and a relative path taken from the catalogue.
 */
package images

class ImageUrlResolver {

    /**
     * Joins host and path with exactly one slash between them; an empty or null path gives the
     * host as it is.
     */
    fun resolve(host: String, path: String?): String = Companion.resolve(host, path)

    companion object {
        fun resolve(host: String, path: String?): String =
            if (path.isNullOrEmpty()) host else host.trimEnd('/') + "/" + path.trimStart('/')

        /** The name the video player uses for resolve. */
        fun getImageUrl(host: String, path: String?): String = resolve(host, path)
    }
}
