/*
 * When scrolling goes idle, takes the index of the view found by the layout manager lookup. If
 * that index differs from the controller's lastIndex, it logs it, stores it, updates the active
 * flag and reports the item's id and index to onItemSelected.
 */
package app.carousel

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.selector.ConstraintBindingBase
import logging.Logger

class CarouselScrollListener(private val carousel: DataBoundRecyclerAdapter) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // 0 is the idle scroll state
        if (newState != 0) return
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val view = layoutManager.findViewByPosition(layoutManager.findFirstCompletelyVisibleItemPosition())
        // If the lookup finds no view, the index becomes -1 and no update runs.
        val newIndex = view?.let { layoutManager.getPosition(view) } ?: -1
        if (newIndex >= 0) {
            val callbacks = carousel.selector as ConstraintBindingBase?
            if (callbacks != null && newIndex >= 0) {
                val controller = callbacks.selector
                // Indices past the item list and repeats of lastIndex are skipped, so settling
                // twice on the same item fires onItemSelected only once.
                if (newIndex < controller.songs.size && newIndex != controller.currentIndex) {
                    val items = controller.songs
                    Logger.log(
                        "Scrolled to item: $newIndex last=" + items[newIndex].title
                    )
                    // lastIndex is set before the callback runs, so the callback receives the new
                    // index.
                    controller.currentIndex = newIndex
                    val isActive = items[newIndex].isSongLocked
                    controller.isSelectedLive.value = isActive
                    controller.songsSource.invoke(items[newIndex].id, controller.currentIndex)
                }
            }
        }
    }
}
