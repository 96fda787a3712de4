/*
 * The explore entry after a chapter's levels (after_chapter_extra): a songs card (primary) and a
 * guides card (secondary) built from the chapter's recommended afterChapter entries. A tap on the
 * primary card calls onSelected(2), one on the secondary card onSelected(1).
 */
package app.selector

import app.carousel.CarouselItem
import com.lorsaria.amped.R
import com.lorsaria.amped.plist_models.models.AfterChapter

class ItemState(
    hasSongs: Boolean,
    hasGuides: Boolean,
    songs: AfterChapter?,
    guides: AfterChapter?,
    host: String,
    onAction: (Int) -> Unit
) : CarouselItem(R.layout.after_chapter_extra) {
    @JvmField val showPrimary: Boolean = hasSongs
    @JvmField val showSecondary: Boolean = hasGuides
    @JvmField val primaryHeader: String? = songs?.title
    @JvmField val primaryTitle: String? = songs?.description
    @JvmField val primaryImageUrl: String? = songs?.imageUrl?.let { host + it }
    @JvmField val secondaryLabel: String? = guides?.title
    @JvmField val secondaryValue: String? = guides?.description
    @JvmField val secondaryImageUrl: String? = guides?.imageUrl?.let { host + it }
    @JvmField val onSelected: (Int) -> Unit = onAction
}
