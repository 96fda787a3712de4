/*
 * Helpers for carousel lists.
 */
package app.carousel

object CarouselHelper {
    /**
     * Marks the item as the last of its list.
     */
    fun markAsLast(item: CarouselItem) {
        item.isLast = true
    }
}
