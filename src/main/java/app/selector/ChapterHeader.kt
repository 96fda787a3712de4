/*
 * The chapter's title row at the top of its levels list. It is shown with the list header row
 * (HeaderItem, title_list_item), which carries the title only.
 */
package app.selector

import app.carousel.CarouselItem
import app.playground2.HeaderItem

@Suppress("FunctionName", "UNUSED_PARAMETER")
fun ChapterHeader(type: Int, title: String, description: String?): CarouselItem = HeaderItem(title)
