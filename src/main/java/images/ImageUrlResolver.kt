/*
 * Builds full asset URLs from a content host and a relative path taken from the catalogue.
 */
package images

class ImageUrlResolver {

    /**
     * Joins host and path with exactly one slash between them; a null path counts as empty.
     */
    fun resolve(host: String, path: String?): String = Companion.resolve(host, path)

    companion object {
        fun resolve(host: String, path: String?): String =
            host.trimEnd('/') + "/" + path.orEmpty().trimStart('/')

        /** The name the video player uses for resolve. */
        fun getImageUrl(host: String, path: String?): String = resolve(host, path)
    }
}
