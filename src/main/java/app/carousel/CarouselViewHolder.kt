/*
 * lifecycleRegistry is built on this holder and set to INITIALIZED and then CREATED in init; the
 * lifecycle property returns the value passed in, not lifecycleRegistry.
 */
package app.carousel

import androidx.lifecycle.B_2
import androidx.lifecycle.C_2
import androidx.lifecycle.u_2
import androidx.recyclerview.widget.RecyclerView
import bindings.BindingUtils

class CarouselViewHolder(
    val binding: BindingUtils,
    override val lifecycle: u_2
) : RecyclerView.C_2(binding.root), B_2 {
    val lifecycleRegistry = C_2(this)

    init {
        lifecycleRegistry.h(u_2.b_2.INITIALIZED)
        lifecycleRegistry.h(u_2.b_2.CREATED)
    }
}
