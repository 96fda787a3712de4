/*
 * Backs a level_start_list_item carousel entry. Each SongSelectorData becomes a SongItem exposed through
 * itemsLive, and the entry at currentIndex seeds isSelectedLive.
 */
package app.selector

import com.lorsaria.amped.R
import androidx.lifecycle.MutableLiveData

import app.carousel.CarouselItem

class SongSelector(
    val songs: List<SongSelectorData>, val selectedIndex: Int,
    val title: String, val isSelectable: Boolean,
    current: Int, val songsSource: (Any?, Any?) -> Unit
) : CarouselItem(R.layout.level_start_list_item) {
    val adapter = ConstraintBindingBase(this)
    var currentIndex = current
    /**
     * The current argument must be a valid index into songs; an empty list or out-of-range index
     * throws here.
     */
    val isSelectedLive = MutableLiveData<Boolean>(songs[currentIndex].isSongLocked)

    fun buildItems(): ArrayList<CarouselItem> {
        return ArrayList(songs.map { SongItem(it) })
    }
    val itemsLive = MutableLiveData<List<CarouselItem>>(buildItems())
}
