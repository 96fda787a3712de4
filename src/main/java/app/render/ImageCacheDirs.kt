/*
 * Builds the file for the image cache directory: the relative name "image_cache" is joined onto
 * the prefs directory unless rootLength finds a root prefix in it. rootLength recognises a single
 * leading separator, a double-separator server share and a drive-style colon prefix.
 */
package app.render

import java.io.File

class ImageCacheDirs : UiHelpers() {

    companion object {
        @JvmStatic
        fun imageCacheDir(prefs: File): File {
            var cacheDir = File("image_cache")
            val raw = cacheDir.path
            val sep = File.separatorChar
            val rootEnd = rootLength(raw, sep)
            // The name is fixed and holds no separator or colon, so rootEnd is always 0 here and
            // the join always happens.
            if (rootEnd <= 0) {
                val base = prefs.toString()
                // A base of "/data/p" gives "/data/p/image_cache"; a base that already ends in the
                // separator does not get a second one.
                cacheDir = if (base.isNotEmpty() && !base.endsWith(sep)) {
                    File(base + sep + cacheDir)
                } else {
                    File(base + cacheDir)
                }
            }
            return cacheDir
        }

        // Length of the root prefix of the path, 0 for a relative path.
        private fun rootLength(path: String, separator: Char): Int {
            val idx = path.indexOf(separator)
            if (idx == 0) {
                if (path.length > 1 && path[1] == separator) {
                    val next = path.indexOf(separator, 2)
                    if (next < 0) return 1
                    val end = path.indexOf(separator, next + 1)
                    return if (end >= 0) end + 1 else path.length
                }
                return 1
            }
            return if (idx > 0 && path[idx - 1] == ':') {
                idx + 1
            } else if (idx == -1 && path.endsWith(':')) {
                path.length
            } else {
                0
            }
        }
    }
}
