/*
 * Joins this content host with a relative asset path into a full URL.
 */
package app.url

import images.ImageUrlResolver

fun String.resolve(path: String?): String = ImageUrlResolver.resolve(this, path)
