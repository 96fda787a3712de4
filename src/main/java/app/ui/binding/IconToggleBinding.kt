/*
 * Binds a SubBeatsUiModel to a clickable FrameLayout that holds an ImageView. The image resource
 * comes from data.beatCount, and the icon tint switches between two colors according to the
 * observed mutableIsSelected LiveData. setVariable, invalidateAll and changes to that LiveData
 * only set dirtyFlags bits and request a rebind. executeBindings refreshes the click listener and
 * image only when data or invalidate-all is dirty, but re-reads the selection on any dirty bit.
 */
package app.ui.binding

import android.content.res.ColorStateList
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.LiveData
import com.lorsaria.amped.R
import androidx.databinding.DataBindingComponent as BindingComponent
import app.databinding.BindingUtils
import app.metronome.SubBeatsUiModel
import app.binding.setImageResId

class IconToggleBinding private constructor(_bindingComponent: BindingComponent?, _root: View, bindings: Array<Any?>) : SingleFieldBinding(_bindingComponent, _root, 1) {
    /**
     * Every bit is set until init calls invalidateAll, which leaves only 0x4.
     */
    var dirtyFlags: Long = -1

    var clickHandler: IconClickListener? = null
    val container: FrameLayout
    val iconView: ImageView

    constructor(_bindingComponent: BindingComponent?, _root: View) : this(_bindingComponent, _root, BindingUtils.mapBindings(_bindingComponent, _root, 2, null, null))

    init {
        this.container = bindings[0] as FrameLayout
        this.container.setTag(null)
        this.iconView = bindings[1] as ImageView
        this.iconView.setTag(null)
        this.setRootTag(_root)
        this.invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L
        }
        requestRebind();
    }

    override fun onFieldChange(_field: Int, _object: Any?, fieldId: Int): Boolean {
        when (_field) {
            INDEX_ISSELECTED -> return onChangeDataIsSelected(_object as LiveData<*>?, fieldId)
        }
        return false
    }

    private fun onChangeDataIsSelected(_object: LiveData<*>?, _fieldId: Int): Boolean {
        if (_fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    override fun setVariable(_variableId: Int, value: Any?): Boolean {
        when (_variableId) {
            // Only id 16 is accepted. It sets bit 0x2 so the listener, image and tint all refresh.
            16 -> {
                this.data = value as SubBeatsUiModel?
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x2L
                }
                notifyPropertyChanged(16)
                requestRebind()
                return true
            }
            else -> return false
        }
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        var dataIsSelected: LiveData<Boolean>? = null
        var clickListener: IconClickListener? = null
        var colorStateList = 0
        var intDataIsSelectedIconImageResIdInt = 0
        val data: SubBeatsUiModel? = this.data as SubBeatsUiModel?
        // 0x7 matches any dirty bit.
        val flag = if (dirtyFlags and 0x7L != 0L) true else false

        if (flag) {
            val flag1: Boolean

            if (dirtyFlags and 0x6L != 0L) {
                // beatCount is used directly as the image resource id, and 0 is used when data is
                // null.
                intDataIsSelectedIconImageResIdInt = if (data != null) data.beatCount else 0
                if (data != null) {
                    clickListener = clickHandler
                    if (clickListener == null) {
                        clickListener = IconClickListener()
                        clickHandler = clickListener
                    }
                    clickListener.item = data
                }
            }
            if (data != null) {
                dataIsSelected = data.isSelected
            }
            // Slot 0 matches INDEX_ISSELECTED, so onFieldChange routes this LiveData's changes to
            // bit 0x1.
            updateLiveDataRegistration(0, dataIsSelected)
            // A null LiveData or a null value both unbox to false, which selects the carbon tint.
            flag1 = BindingUtils.safeUnbox(if (dataIsSelected != null) dataIsSelected.value else null)
            if (dirtyFlags and 0x7L != 0L) {
                dirtyFlags = if (flag1) dirtyFlags or 0x10L else dirtyFlags or 0x8L
            }

            colorStateList = if (flag1) BindingUtils.getColorFromResource(this.iconView, R.color.surface_0) else BindingUtils.getColorFromResource(this.iconView, R.color.carbon)
        }
        // A bare isSelected change (0x1) skips this block, so the listener and image stay as they
        // are and only the tint updates.
        if (dirtyFlags and 0x6L != 0L) {
            this.container.setOnClickListener(clickListener)
            setImageResId(this.iconView, intDataIsSelectedIconImageResIdInt)
        }
        // The tint is applied only on SDK 21 and above.
        if (dirtyFlags and 0x7L != 0L && BindingUtils.SDK_INT >= 21) {
            this.iconView.imageTintList = ColorStateList.valueOf(colorStateList)
        }
    }

    class IconClickListener : View.OnClickListener {
        var item: SubBeatsUiModel? = null

        override fun onClick(arg0: View) {
            val _item = item!!
            val _Value = _item.isSelected
            // Acts only when the value is null or false, so tapping an item that is already
            // selected does nothing. Otherwise it calls k with true and then onSelected with the
            // item.
            if (_Value.value != java.lang.Boolean.TRUE) {
                _Value.value = true
                _item.onSelected(_item)
            }
        }
    }
    companion object {
        // Dirty bits: 0x1 isSelected, 0x2 data, 0x4 invalidate all
        private const val INDEX_ISSELECTED = 0
    }

}
