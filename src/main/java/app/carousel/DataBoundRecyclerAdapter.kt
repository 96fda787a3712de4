package app.carousel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.selector.ItemSelector

/**
 * Shows a list of CarouselItems, each inflated through data binding from the item's layoutId and
 * bound as variable 16 (the item) with the given lifecycle owner. A circular list repeats its
 * items endlessly and starts at initialPosition.
 */
class DataBoundRecyclerAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val circular: Boolean,
    private val initialPosition: Int?,
    var selector: ItemSelector?
) : RecyclerView.Adapter<DataBoundRecyclerAdapter.Holder>() {

    class Holder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    private var items: List<Any?> = emptyList()
    var recyclerView: RecyclerView? = null
        private set
    val snapHelper = LinearSnapHelper()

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

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.lifecycleOwner = lifecycleOwner
        holder.binding.setVariable(8, lifecycleOwner)
        holder.binding.setVariable(16, itemAt(position))
        holder.binding.executePendingBindings()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        if (initialPosition != null) recyclerView.scrollToPosition(initialPosition)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }
}
