/*
 * Holds one lesson tile's state for a carousel. Each display flag is LiveData so the tile can
 * update in place. The onClick callback receives the item itself along with a Boolean.
 */
package app.selector

import com.lorsaria.amped.R
import androidx.lifecycle.MutableLiveData

import app.carousel.CarouselItem

import com.lorsaria.amped.plist_models.models.LessonData

import kotlin.math.max

class LessonItem(
    val lessonNumber: Int,
    val stars: Int,
    val maxStars: Int,
    title: String,
    currentSongs: Int,
    selected: Boolean,
    premium: Boolean,
    available: Boolean,
    val locked: Boolean,
    completed : Boolean,
    val lessonData: LessonData,
    val onClick: (LessonItem, Boolean) -> Unit
) : CarouselItem(R.layout.lesson_list_item) {

    val titleLive = MutableLiveData<String>(title)
    /**
     * Seeded from currentSongs, not from the stars constructor value.
     */
    val starsLive = MutableLiveData<Int>(currentSongs)
    val lockedLive = MutableLiveData<Boolean>(locked)
    val completedLive = MutableLiveData<Boolean>(completed)
    val selectedLive = MutableLiveData<Boolean>(selected)
    val premiumLive = MutableLiveData<Boolean>(premium)
    /**
     * A premium lesson always starts as available, whatever the available argument says.
     */
    val availableLive = MutableLiveData<Boolean>(premium || available)
    val busyLive = MutableLiveData(false)

    // Only ever increases the shown count.
    fun raiseStars(stars: Int) {
        // With a shown value of 3, raiseStars(2) keeps 3 and raiseStars(5) shows 5. If no value is
        // set, the argument is used as is.
        starsLive.value = starsLive.value?.let { max(stars, it) } ?: stars
    }
}
