/*
 * Wraps one ChapterUI as a carousel entry for chapter_scores_item. It copies progress numbers
 * into LiveData the layout can observe and keeps the matching totals as fixed strings.
 */
package app.selector

import com.lorsaria.amped.R
import androidx.lifecycle.MutableLiveData

import app.carousel.CarouselItem

import com.lorsaria.amped.plist_models.models.ChapterUI

class CourseItem(image: String, course: ChapterUI, callback: () -> Unit) : CarouselItem(R.layout.chapter_scores_item) {
    /**
     * This pairs current stars with total stars, so a chapter at 3 of 9 gives a live "3" and a
     * fixed "9".
     */
    val titleLive = MutableLiveData(course.currentStars.toString())
    val titleText = course.totalStars.toString()

    val starsLive = MutableLiveData(course.currentSongs.toString())
    val starsText = course.totalSongs.toString()

    val countLive = MutableLiveData(course.xp.toString())
    val iconLive = MutableLiveData(R.drawable.star)
    /**
     * Starts from the course's completion flag.
     */
    val lockedLive = MutableLiveData(course.isCourseCompleted)

    val imageLive = MutableLiveData(image)

    val callback = callback
}
