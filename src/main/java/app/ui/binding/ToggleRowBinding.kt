/*
 * Binds an ExpandableRowState to the views of a toggleable row. setVariable, invalidateAll and
 * changes to the three observed LiveData fields (selected, highlighted, expanded) only set bits in
 * dirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock, then updates only the views whose inputs changed. Selection fades secondaryView in or out,
 * expanded tints primaryView, highlighted sizes extraView, and tertiaryView shows only when the
 * row is both selected and expanded. Taps on clickTarget go to a cached ToggleRowClickListener.
 */
package app.ui.binding

import android.content.res.ColorStateList
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LiveData
import com.lorsaria.amped.R
import androidx.databinding.DataBindingComponent as BindingComponent
import app.databinding.BindingUtils
import app.metronome.ExpandableRowState

class ToggleRowBinding private constructor(_bindingComponent: BindingComponent?, _root: View, bindings: Array<Any?>) : FrameLayoutBindingBase(_bindingComponent, _root, bindings[1] as FrameLayout, bindings[3] as FrameLayout, bindings[2] as FrameLayout, bindings[0] as FrameLayout) {
    /**
     * Starts with every bit set; init then narrows it to the invalidate-all bit 0x10, so the first
     * executeBindings still runs every branch.
     */
    var dirtyFlags: Long = -1

    /**
     * Created lazily in executeBindings and reused on later passes, with only its item replaced.
     */
    var clickHandler: ToggleRowClickListener? = null

    val clickTarget: FrameLayout

    constructor(_bindingComponent: BindingComponent?, _root: View) : this(_bindingComponent, _root, BindingUtils.mapBindings(_bindingComponent, _root, 5, null, null))

    init {
        this.primaryView.setTag(null)
        this.secondaryView.setTag(null)
        this.tertiaryView.setTag(null)
        // Slot 4 is the only mapped view not handed to the base constructor, so it is kept here.
        this.clickTarget = bindings[4] as FrameLayout
        this.clickTarget.setTag(null)
        (this.extraView as View).setTag(null)
        this.setRootTag(_root)
        // Marks everything dirty, so the first pass fills all views and registers the LiveData
        // observers.
        this.invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Read under the same lock that every writer of dirtyFlags uses.
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x10L
        }
        requestRebind();
    }

    /**
     * _field is the slot index passed to updateLiveDataRegistration. Each handler marks its bit
     * and returns true only for fieldId 0. Unknown slots return false.
     */
    override fun onFieldChange(_field: Int, _object: Any?, fieldId: Int): Boolean {
        when (_field) {
            INDEX_SELECTED -> return onChangeDataSelected(_object as LiveData<*>?, fieldId)
            INDEX_EXPANDED -> return onChangeDataExpanded(_object as LiveData<*>?, fieldId)
            INDEX_HIGHLIGHTED -> return onChangeDataHighlighted(_object as LiveData<*>?, fieldId)
        }
        return false
    }

    private fun onChangeDataSelected(_object: LiveData<*>?, _fieldId: Int): Boolean {
        if (_fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeDataExpanded(_object: LiveData<*>?, _fieldId: Int): Boolean {
        if (_fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    private fun onChangeDataHighlighted(_object: LiveData<*>?, _fieldId: Int): Boolean {
        if (_fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    /**
     * Only variable id 16 is accepted. It sets bit 0x8, which every mask in executeBindings
     * includes, so all views bound to data refresh. Any other id returns false and leaves state
     * untouched.
     */
    override fun setVariable(_variableId: Int, value: Any?): Boolean {
        var variableSet = true
        when (_variableId) {
            16 -> {
                this.data = value as ExpandableRowState?
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x8L
                }
                notifyPropertyChanged(16)
                requestRebind()
            }
            else -> {
                variableSet = false
            }
        }
        return variableSet
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        // Taking a snapshot and clearing under the lock means a change that arrives during the
        // pass sets fresh bits for the next rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        val data: ExpandableRowState? = this.data as ExpandableRowState?
        var dataSelectedValue = false
        var dataSelectedInverse = false
        var dataExpanded: LiveData<Boolean>? = null
        var dataExpandedRaw: Boolean? = null
        var dataExpandedValue = false
        var clickListener: ToggleRowClickListener? = null
        var colorStateList = 0
        var dataHighlightedFloatViewExtraViewHeight = 0f
        var intViewTertiaryViewVisibilityInt = 0
        // The masks combine a source bit with data 0x8 and invalidate-all 0x10: 0x1d adds selected
        // and expanded, 0x1a highlighted, 0x1c expanded, and 0x19 selected only. For example, a
        // highlighted change sets just 0x2, which matches only 0x1a, so only extraView is resized.
        if (dirtyFlags and 0x1fL != 0L) {
            if (dirtyFlags and 0x1dL != 0L) {
                val dataSelected: LiveData<Boolean>? = data?.isSelected
                updateLiveDataRegistration(INDEX_SELECTED, dataSelected)
                dataSelectedValue = BindingUtils.safeUnbox(dataSelected?.value)
                if (dirtyFlags and 0x1dL != 0L) {
                    // Bits 0x40 and 0x20 exist only in this local copy and record whether selected
                    // was true. 0x40 triggers the second read of expanded below.
                    dirtyFlags = if (dataSelectedValue) dirtyFlags or 0x40L else dirtyFlags or 0x20L
                }
                if (dirtyFlags and 0x19L != 0L) {
                    dataSelectedInverse = !dataSelectedValue
                }
            }
            if (dirtyFlags and 0x18L != 0L && data != null) {
                clickListener = this.clickHandler
                if (clickListener == null) {
                    clickListener = ToggleRowClickListener()
                    this.clickHandler = clickListener
                }
                clickListener.item = data
            }
            if (dirtyFlags and 0x1aL != 0L) {
                val dataHighlighted: LiveData<Boolean>? = data?.expandEnabled
                updateLiveDataRegistration(INDEX_HIGHLIGHTED, dataHighlighted)
                val dataHighlightedValue = BindingUtils.safeUnbox(dataHighlighted?.value)
                if (dirtyFlags and 0x1aL != 0L) {
                    dirtyFlags = if (dataHighlightedValue) dirtyFlags or 0x1000L else dirtyFlags or 0x800L
                }
                // The large handle size is used when highlighted is true; a null value counts as
                // false.
                dataHighlightedFloatViewExtraViewHeight = if (dataHighlightedValue) (this.extraView as View).resources.getDimension(R.dimen.one_group_list_item_handle_size) else (this.extraView as View).resources.getDimension(
                    R.dimen.one_group_list_item_handle_size_small
                )
            }
            if (dirtyFlags and 0x1cL != 0L) {
                dataExpanded = data?.selectedAccent
                updateLiveDataRegistration(INDEX_EXPANDED, dataExpanded)
                dataExpandedRaw = dataExpanded?.value
                dataExpandedValue = BindingUtils.safeUnbox(dataExpandedRaw)
                if (dirtyFlags and 0x1cL != 0L) {
                    dirtyFlags = if (dataExpandedValue) dirtyFlags or 0x100L else dirtyFlags or 0x80L
                }
                colorStateList = if (dataExpandedValue) BindingUtils.getColorFromResource(this.primaryView, R.color.toggle_button_field_selected) else BindingUtils.getColorFromResource(this.primaryView, R.color.card_background)
            }
        }
        // The expanded state is only needed for the visibility when the row is selected
        if (dirtyFlags and 0x40L != 0L) {
            if (data != null) {
                dataExpanded = data.selectedAccent
            }
            // Re-registering with the same LiveData keeps the expanded observer active when
            // selection alone changed.
            updateLiveDataRegistration(INDEX_EXPANDED, dataExpanded)
            dataExpandedValue = BindingUtils.safeUnbox(if (dataExpanded != null) dataExpanded.value else dataExpandedRaw)
            if (dirtyFlags and 0x1cL != 0L) {
                dirtyFlags = if (dataExpandedValue) dirtyFlags or 0x100L else dirtyFlags or 0x80L
            }
        }
        if (dirtyFlags and 0x1dL != 0L) {
            if (!dataSelectedValue) {
                dataExpandedValue = false
            }
            if (dirtyFlags and 0x1dL != 0L) {
                dirtyFlags = if (dataExpandedValue) dirtyFlags or 0x400L else dirtyFlags or 0x200L
            }
            intViewTertiaryViewVisibilityInt = if (!dataExpandedValue) View.GONE else View.VISIBLE
        }
        if (dirtyFlags and 0x1cL != 0L && BindingUtils.SDK_INT >= 21) {
            this.primaryView.backgroundTintList = ColorStateList.valueOf(colorStateList)
        }
        if (dirtyFlags and 0x19L != 0L) {
            if (dataSelectedInverse) {
                // The running fade is cancelled first, so a zero-duration animation sets alpha at
                // once instead of racing an earlier one. Unselected rows get alpha 0.
                this.secondaryView.animate().cancel()
                this.secondaryView.animate().alpha(0f).setDuration(0).start()
            } else {
                this.secondaryView.animate().cancel()
                this.secondaryView.animate().alpha(1f).setDuration(0).start()
            }
        }
        if (dirtyFlags and 0x1dL != 0L) {
            this.tertiaryView.visibility = intViewTertiaryViewVisibilityInt
        }
        if (dirtyFlags and 0x18L != 0L) {
            this.clickTarget.setOnClickListener(clickListener)
        }
        if (dirtyFlags and 0x1aL != 0L) {
            val layoutParams = (this.extraView as View).layoutParams
            // toInt truncates, so a dimension of 24.75 px becomes 24. The same value is used for
            // both height and width, which makes extraView square.
            val dataHighlightedFloatViewExtraViewWidth = dataHighlightedFloatViewExtraViewHeight.toInt()
            layoutParams.height = dataHighlightedFloatViewExtraViewWidth
            (this.extraView as View).layoutParams = layoutParams
            val layoutParams2 = (this.extraView as View).layoutParams
            layoutParams2.width = dataHighlightedFloatViewExtraViewWidth
            (this.extraView as View).layoutParams = layoutParams2
        }
    }

    class ToggleRowClickListener : View.OnClickListener {
        var item: ExpandableRowState? = null

        /**
         * Passes the negation of expanded's current value to k, with null treated as false.
         */
        override fun onClick(arg0: View) {
            val item = this.item
            val Value = item!!.selectedAccent

            Value.value = !(Value.value ?: false)
        }
    }
    companion object {
        // Dirty bits: 0x1 selected, 0x2 highlighted, 0x4 expanded, 0x8 data, 0x10 invalidate all
        private const val INDEX_SELECTED = 0
        private const val INDEX_HIGHLIGHTED = 1
        private const val INDEX_EXPANDED = 2
    }

}
