/*
 * The four image sizes an Image can hold a URL for.
 */
package app.streaming.models

enum class ImageSize {
    BIG,
    MEDIUM,
    SMALL,
    SUPER_SMALL
}
