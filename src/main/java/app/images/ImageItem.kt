/*
 * The view model of a skills thumbnail (skills_item, bound by ThumbnailItemBinding): the image's
 * url and the drawable shown beside it.
 */
package app.images

class ImageItem(
    @JvmField val url: String?,
    @JvmField val resId: Int?,
)
