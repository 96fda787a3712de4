/*
 * Binds a MediaItem to a card made of an image, a badge and four text views, and tracks seven
 * LiveData slots for the item's id, subtitle, title, selected, product source, product name and
 * media type. Setting the item marks bit 0x80, a slot change marks one of bits 0x1 to 0x40, and
 * invalidateAll sets 0x100. executeBindings then clears the bits, calls updateLiveDataRegistration
 * for each slot whose mask matches and writes the views under the same masks. Every registration
 * call and text write here passes null, and the progress view gets a fixed string, so the item
 * itself reaches only the click listener.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.databinding.DataBindingComponent as BindingComponent
import androidx.databinding.adapters.TextViewBindingAdapter as TextBindingAdapters
import app.selector.MediaItem

/**
 * The views are passed in directly and forwarded to CardBinding; construction does not call
 * invalidateAll.
 */
class ImageItemBinding(
    bindingComponent: BindingComponent?,
    view: View,
    databinding: ImageView,
    fifthTextView: ImageView,
    secondTextView: TextView,
    thirdTextView: TextView,
    fourthTextView: TextView,
    firstTextView: TextView
) : CardBinding(
    bindingComponent, view, databinding, fifthTextView,
    secondTextView,
    thirdTextView,
    fourthTextView,
    firstTextView
) {
    var clickListener: ImageClickListener? = null
    // The names the mapper and executeBindings use for CardBinding's second-constructor fields:
    // the two images, then title, subtitle, the source text (textView) and the progress text
    // (actionView).
    @JvmField val imageStart: ImageView = databinding
    @JvmField val imageEnd: ImageView = fifthTextView
    @JvmField val titleText: TextView = fourthTextView
    @JvmField val subtitleText: TextView = thirdTextView
    @JvmField val iconView: TextView = firstTextView
    private val imageView: View get() = cardView
    private val badgeView: View get() = containerView
    private val sourceView: View get() = listView
    private val progressView: Any? get() = actionView
    var mItem: MediaItem? = null
    /**
     * Starts at 0, so nothing is pending until setVariable, a field change or invalidateAll marks
     * a bit.
     */
    var mDirtyFlags: Long = 0
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Id 16 stores the item and marks 0x80, which every mask includes; any other id returns
        // false.
        if (16 == variableId) {
            mItem = variable as MediaItem?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x80L
            }
            notifyPropertyChanged(16)
            requestRebind()
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * localFieldId is the slot used with updateLiveDataRegistration: 0 id, 1 subtitle, 2 title, 3
     * selected, 4 product source, 5 product name, 6 media type. Each handler marks its bit only
     * for fieldId 0.
     */
    public override fun onFieldChange(
        localFieldId: Int, variable: Any?, fieldId: Int
    ): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeItemId(variable as MutableLiveData<*>?, fieldId)
            }
            1 -> {
                return onChangeItemSubtitle(variable as MutableLiveData<*>?, fieldId)
            }
            2 -> {
                return onChangeItemTitle(variable as MutableLiveData<*>?, fieldId)
            }
            3 -> {
                return onChangeItemSelected(variable as MutableLiveData<*>?, fieldId)
            }
            4 -> {
                return onChangeItemProductSource(variable as MutableLiveData<*>?, fieldId)
            }
            5 -> {
                return onChangeItemProductName(variable as MutableLiveData<*>?, fieldId)
            }
            6 -> {
                return onChangeItemMediaType(variable as MutableLiveData<*>?, fieldId)
            }
        }
        return false
    }

    private fun onChangeItemId(
        itemId: MutableLiveData<*>?, fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeItemSubtitle(
        itemSubtitle: MutableLiveData<*>?, fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    private fun onChangeItemTitle(
        itemTitle: MutableLiveData<*>?, fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    private fun onChangeItemSelected(
        itemSelected: MutableLiveData<*>?, fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    private fun onChangeItemProductSource(
        itemProductSource: MutableLiveData<*>?, fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    private fun onChangeItemProductName(
        itemProductName: MutableLiveData<*>?, fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
            }
            return true
        }
        return false
    }

    private fun onChangeItemMediaType(
        itemMediaType: MutableLiveData<*>?, fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x40L
            }
            return true
        }
        return false
    }

    public override fun executeBindings() {
        var progressText: String? = null
        var listener: ImageClickListener? = null
        var dirtyFlags: Long
        // The bits are taken and cleared under the lock, so changes during the view writes set new
        // bits and schedule another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val item = mItem as MediaItem?
        if (dirtyFlags and 0x1ffL != 0L) {
            // 0x189 means refresh, item, id or selected; slots 0 and 3 both feed the progress
            // text.
            if (dirtyFlags and 0x189L != 0L) {
                updateLiveDataRegistration(0, null)
                updateLiveDataRegistration(3, null)
                progressText = "null/null"
            }
            if (dirtyFlags and 0x182L != 0L) {
                updateLiveDataRegistration(1, null)
            }
            if (dirtyFlags and 0x184L != 0L) {
                updateLiveDataRegistration(2, null)
            }
            // The listener needs a non-null item. Otherwise the local stays null and the image's
            // click listener is set to null below. Only one instance is ever created, and only its
            // mItem is replaced.
            if (dirtyFlags and 0x180L != 0L && item != null) {
                listener = clickListener
                if (listener == null) {
                    listener = ImageClickListener()
                    clickListener = listener
                }
                listener.mItem = item
            }
            if (dirtyFlags and 0x190L != 0L) {
                updateLiveDataRegistration(4, null)
            }
            // 0x1a0 means refresh, item or product name. Whenever it matches, the badge and source
            // views are made visible, since 0 is View.VISIBLE.
            val productDirtyFlags = dirtyFlags and 0x1a0L
            if (productDirtyFlags != 0L) {
                updateLiveDataRegistration(5, null)
                if (productDirtyFlags != 0L) {
                    dirtyFlags = dirtyFlags or 0x200L
                }
            }
            // A media type change (0x1c0) only re-registers its slot; no view write depends on it.
            if (dirtyFlags and 0x1c0L != 0L) {
                updateLiveDataRegistration(6, null)
            }
        }
        // Each write below reuses the mask of its input from above: image listener 0x180,
        // visibility 0x1a0, title 0x184, subtitle 0x182, source 0x190, progress 0x189.
        if (dirtyFlags and 0x180L != 0L) {
            (imageView as ImageView).setOnClickListener(listener)
        }
        if (dirtyFlags and 0x1a0L != 0L) {
            (badgeView as ImageView).visibility = 0
            (sourceView as TextView).visibility = 0
        }
        if (dirtyFlags and 0x184L != 0L) {
            TextBindingAdapters.setText(titleView, null)
        }
        if (dirtyFlags and 0x182L != 0L) {
            TextBindingAdapters.setText(subtitleView, null)
        }
        if (dirtyFlags and 0x190L != 0L) {
            TextBindingAdapters.setText(sourceView as TextView, null)
        }
        if (dirtyFlags and 0x189L != 0L) {
            TextBindingAdapters.setText(progressView as TextView, progressText)
        }
    }

    /**
     * Returns true while any bit is waiting for executeBindings.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    /**
     * Sets 0x100 alone, which is in every mask, so the next rebind rewrites every view.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 256L
        }
        requestRebind()
    }

    class ImageClickListener : View.OnClickListener {
        var mItem: MediaItem? = null
        override fun onClick(view: View) {
            // This handler always throws.
            throw NullPointerException()
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(2131362026, 7)
            sViewsWithIds.put(2131362388, 8)
        }
    }
}
