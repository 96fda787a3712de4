package app.carousel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.selector.ItemSelector

/**
 * Shows a list of CarouselItems, each inflated through data binding from the item's layoutId and
 * bound as variable 16 (the item) with the given lifecycle owner. A circular list repeats its
 * items endlessly and starts at initialPosition. Each row is a CarouselViewHolder. With a selector (a
 * song picker), CarouselScrollListener reports the song the list settles on and CarouselLayoutListener,
 * on the first layout, pads the list, attaches the snap helper and scrolls to initialPosition.
 */
class DataBoundRecyclerAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val circular: Boolean,
    private val initialPosition: Int?,
    var selector: ItemSelector?
) : RecyclerView.Adapter<CarouselViewHolder>() {

    private var items: List<Any?> = emptyList()
    var recyclerView: RecyclerView? = null
        private set
    val snapHelper = LinearSnapHelper()

    /** Set by CarouselLayoutListener on the first layout, after which later layouts change nothing. */
    var paddingApplied = false

    /** The position CarouselLayoutListener scrolls to once the list is laid out. */
    val selectedIndex: Int? get() = initialPosition

    fun selectIndex(index: Int) = moveToPosition(index)

    fun setItems(list: List<Any?>) {
        items = list
        notifyDataSetChanged()
    }

    fun submitList(list: List<Any?>?) = setItems(list ?: emptyList())

    fun moveToPosition(position: Int) {
        recyclerView?.scrollToPosition(position)
    }

    private fun itemAt(position: Int): Any? = items[if (circular) position % items.size else position]

    override fun getItemCount(): Int = if (circular && items.isNotEmpty()) Int.MAX_VALUE else items.size

    override fun getItemViewType(position: Int): Int = (itemAt(position) as CarouselItem).layoutId

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselViewHolder =
        CarouselViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false), lifecycleOwner.lifecycle)

    override fun onBindViewHolder(holder: CarouselViewHolder, position: Int) {
        holder.binding.lifecycleOwner = lifecycleOwner
        holder.binding.setVariable(8, lifecycleOwner)
        holder.binding.setVariable(16, itemAt(position))
        holder.binding.executePendingBindings()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        if (initialPosition != null) recyclerView.scrollToPosition(initialPosition)
        if (selector != null) {
            recyclerView.addOnScrollListener(CarouselScrollListener(this))
            recyclerView.viewTreeObserver.addOnGlobalLayoutListener(CarouselLayoutListener(this))
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }
}
