/*
 * Wraps one SongSelectorData as a selector_song carousel entry.
 */
package app.selector

import com.lorsaria.amped.R
import app.carousel.CarouselItem

class SongItem(
    val data: SongSelectorData
) : CarouselItem(R.layout.selector_song) {
    val hasStars = data.currentStars != 0
    /**
     * A total of 0 shows "n/a"; otherwise 2 of 5 shows "2/5".
     */
    val starsLabel = if (data.totalStars == 0) "n/a" else "${data.currentStars}/${data.totalStars}"
}
