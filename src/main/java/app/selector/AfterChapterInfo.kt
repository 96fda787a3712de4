package app.selector

import images.ImageUrlResolver

import app.carousel.CarouselItem

import com.lorsaria.amped.R

import com.lorsaria.amped.plist_models.models.AfterChapter

/**
 * Picks chapters by isNextCourse for the after_chapter_info layout. The first match fills the next
 * fields and the last match fills the previous ones. If only one chapter matches, both sets come
 * from it.
 */
class AfterChapterInfo(chapters : List<AfterChapter>, cdn: String, count: Int, val chapterImage: (Any?) -> Any?) : CarouselItem(R.layout.after_chapter_info) {
    /**
     * first throws NoSuchElementException when no chapter matches.
     */
    val nextTitle: String = ImageUrlResolver.resolve(cdn, chapters.first { it.isNextCourse }.imageUrl)
    /**
     * checkNotNull throws if the title or description is null, unlike the nullable previous
     * fields.
     */
    val nextSubtitle: String = checkNotNull(chapters.first { it.isNextCourse }.title).uppercase()
    val nextDescription: String = checkNotNull(chapters.first { it.isNextCourse }.description)

    val hasMultiple: Boolean = count > 1

    val previousImage: String = ImageUrlResolver.resolve(cdn, chapters.last { it.isNextCourse }.imageUrl)
    val previousTitle: String? = chapters.last { it.isNextCourse }.title?.uppercase()
    val previousDescription: String? = chapters.last { it.isNextCourse }.description
}
