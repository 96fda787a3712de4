/*
 * lifecycleRegistry is built on this holder and set to INITIALIZED and then CREATED in init; the
 * lifecycle property returns the value passed in, not lifecycleRegistry.
 */
package app.carousel

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView

class CarouselViewHolder(
    val binding: ViewDataBinding,
    override val lifecycle: Lifecycle
) : RecyclerView.ViewHolder(binding.root), LifecycleOwner {
    val lifecycleRegistry = LifecycleRegistry(this)

    init {
        lifecycleRegistry.currentState = Lifecycle.State.INITIALIZED
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }
}
