/*
 * On the first global layout with a child, pads the carousel's RecyclerView so its first child sits centred
 * vertically, attaches the snap helper and restores any saved selection; paddingApplied turns
 * later layouts into no-ops.
 */
package app.carousel

import android.view.ViewTreeObserver

class CarouselLayoutListener(private val carousel: DataBoundRecyclerAdapter) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val recyclerView = carousel.recyclerView ?: return

        if (carousel.paddingApplied) return
        val firstChild = recyclerView.getChildAt(0) ?: return
        carousel.paddingApplied = true
        val totalSpace = recyclerView.height - firstChild.height
        // A height of 1000 and a first child of 400 give 300 of padding at the top and bottom.
        val padding = totalSpace / 2
        recyclerView.setPadding(0, padding, 0, padding)

        carousel.snapHelper.attachToRecyclerView(recyclerView)
        carousel.selectedIndex?.let { bundleSelectedIndex ->
            carousel.selectIndex(bundleSelectedIndex.toInt())
        }
    }
}
