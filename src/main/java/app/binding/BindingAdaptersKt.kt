/*
 * Binding helpers for image views, selection state and RecyclerViews. setImageUrl defers the
 * actual load to ImageUrlLoader on the view's message queue. bindRecyclerView sets up the layout
 * manager, then either hands new items to an existing DataBoundRecyclerAdapter or creates one,
 * adding selector and snap setup when a selector is given.
 */
@file:JvmName("BindingAdaptersKt")

package app.binding

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.carousel.CarouselScrollListener
import app.carousel.DataBoundRecyclerAdapter
import logging.Logger
import app.selector.ItemSelector

fun setImageUrl(
    view: ImageView,
    placeholderResId: Int?,
    errorResId: Int?,
    imageUrl: String?,
    centerCrop: Boolean,
    fitCenter: Boolean
) {
    if (imageUrl != null) {
        // Posting delays the load until the view's queued work runs, instead of loading during
        // binding.
        view.post(
            ImageUrlLoader(
                view = view,
                placeholderResId = placeholderResId,
                errorResId = errorResId,
                url = imageUrl,
                centerCrop = centerCrop,
                fitCenter = fitCenter
            )
        )
    } else if (placeholderResId != null) {
        // With neither a URL nor a placeholder, the current image is left as it is.
        view.setImageResource(placeholderResId)
    }
}

fun setImageResId(view: ImageView, resId: Int?) {
    // A null id leaves the current image untouched.
    if (resId != null) {
        view.setImageResource(resId)
    }
}

fun setSelectedState(view: View, selected: Boolean) {
    view.isSelected = selected
}

fun RecyclerView.bindRecyclerView(
    list: List<Any?>?,
    lifecycleOwner: LifecycleOwner?,
    spanCount: Int?,
    layoutManager: RecyclerView.LayoutManager?,
    orientation: Int,
    selector: ItemSelector?,
    initialPosition: Int?,
    circular: Boolean
) {
    if (layoutManager != null) {
        // Span count and orientation are applied only when a span count is given and the manager
        // is a grid or staggered grid type.
        spanCount?.let {
            when (layoutManager) {
                is GridLayoutManager -> {
                    layoutManager.spanCount = it
                    layoutManager.orientation = orientation
                }

                is StaggeredGridLayoutManager -> {
                    layoutManager.spanCount = it
                    layoutManager.orientation = orientation
                }
            }
        }
        // Assigning only on change avoids resetting the same manager, which would make the list
        // lay out again.
        if (layoutManager != this.layoutManager) this.layoutManager = layoutManager
    }
    if (list != null) {
        val rvAdapter = this.adapter as? DataBoundRecyclerAdapter
        if (rvAdapter != null) {
            // The adapter gets its own mutable copy, so later changes to list do not reach it.
            rvAdapter.setItems(list.toMutableList())
            if (selector != null) {
                Logger.debug("reuse DataBoundRecyclerAdapter for songpicker")
                // Selector and snap setup happen only when the adapter is attached to a
                // RecyclerView.
                rvAdapter.recyclerView?.let { rv ->
                    rv.clearOnScrollListeners()
                    rvAdapter.selector = selector
                    val lh = rvAdapter.snapHelper
                    lh.attachToRecyclerView(null)
                    lh.attachToRecyclerView(rv)
                    // Scrolls to the initial position only after the snap helper has been set up
                    // again.
                    if (initialPosition != null) rvAdapter.moveToPosition(initialPosition)
                    // The song picker's own scroll listener goes back after the clear above, once
                    // the list is moved: the move stops the scroll the snap helper started, and a
                    // listener already there would report the song the list is leaving.
                    rv.addOnScrollListener(CarouselScrollListener(rvAdapter))
                }
            } else {
                Logger.debug("reusing adapter for horizontal View")
            }
        } else {
            if (selector != null) {
                Logger.debug("new DataBoundRecyclerAdapter for songpicker for recyclerView=$this")
            } else {
                Logger.debug("creating adapter for horizontal View")
            }
            // Without a lifecycle owner no adapter is created, and the list is not shown.
            if (lifecycleOwner != null) {
                adapter = DataBoundRecyclerAdapter(lifecycleOwner, circular, initialPosition, selector)
                (adapter as DataBoundRecyclerAdapter).setItems(list)
            }
        }
    }
}
