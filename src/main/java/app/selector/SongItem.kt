/*
 * Wraps one SongSelectorData as a song_selector_list_item carousel entry.
 */
package app.selector

import com.lorsaria.amped.R
import app.carousel.CarouselItem

class SongItem(
    val data: SongSelectorData
) : CarouselItem(R.layout.song_selector_list_item) {
    val hasStars = data.currentStars != 0
    /**
     * A total of 0 shows "n/a"; otherwise 2 of 5 shows "2/5".
     */
    val starsLabel = if (data.totalStars == 0) "n/a" else "${data.currentStars}/${data.totalStars}"
}
