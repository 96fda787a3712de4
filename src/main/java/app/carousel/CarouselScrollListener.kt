/*
 * When scrolling goes idle, takes the index of the view found by the layout manager lookup. If
 * that index differs from the controller's lastIndex, it logs it, stores it, updates the active
 * flag and reports the item's id and index to onItemSelected.
 */
package app.carousel

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.task2.FieldStringAppender
import logging.AppLog

class CarouselScrollListener(private val carousel: Carousel) : RecyclerView.r_2() {
    override fun a(recyclerView: RecyclerView, newState: Int) {
        // 0 is the idle scroll state
        if (newState != 0) return
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val view = layoutManager.S0(0, layoutManager.w(), true, false)
        // If the lookup finds no view, the index becomes -1 and no update runs.
        val newIndex = view?.let { RecyclerView.m_2.I(view) } ?: -1
        if (newIndex >= 0) {
            val callbacks = carousel.itemCallbacks
            if (callbacks != null && newIndex >= 0) {
                val controller = callbacks.controller
                // Indices past the item list and repeats of lastIndex are skipped, so settling
                // twice on the same item fires onItemSelected only once.
                if (newIndex < controller.items.size && newIndex != controller.lastIndex) {
                    val items = controller.items
                    AppLog.log(
                        FieldStringAppender.concat(newIndex, "Scrolled to item: ", " last=", items[newIndex].label)
                    )
                    // lastIndex is set before the callback runs, so the callback receives the new
                    // index.
                    controller.lastIndex = newIndex
                    val isActive = items[newIndex].isActive
                    controller.activeFlag.update(isActive)
                    controller.onItemSelected.invoke(items[newIndex].id, controller.lastIndex)
                }
            }
        }
    }
}
