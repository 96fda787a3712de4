/*
 * Drives a single Button from an ActionItem. The item's text LiveData becomes the label, its
 * pressed LiveData toggles strike-through, its selected LiveData sets the enabled state and
 * opacity, and its touch listener is attached directly. setData and the three LiveData change
 * handlers OR bits into mDirtyFlags (0x1 text, 0x2 pressed, 0x4 selected, 0x8 action, 0x10 full
 * refresh) and request a rebind. executeBindings takes and clears the bits, re-registers and reads
 * the affected LiveData, and writes only the properties whose masks overlap.
 */
package app.ui.binding

import android.graphics.Paint
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import app.playground2.ActionItem
import app.databinding.BindingUtils
import androidx.databinding.DataBindingComponent as BindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter as TextBindingAdapters

class ToggleButtonBinding private constructor(
    bindingComponent: BindingComponent?,
    view: View,
    bindings: Array<Any?>
) : SimpleBinding(bindingComponent, view, 3) {
    /**
     * Starts as all ones; the init block replaces it with 0x10 through invalidateAll.
     */
    var mDirtyFlags: Long = -1L
    val databinding: Button

    init {
        (bindings[0] as ConstraintLayout).tag = null
        databinding = bindings[1] as Button
        databinding.tag = null
        setRootTag(view)
        invalidateAll()
    }

    constructor(bindingComponent: BindingComponent?, view: View) : this(
        bindingComponent, view,
        ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null)
    )

    /**
     * Only id 16 is handled; any other id returns false and changes nothing.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (16 == variableId) {
            setData(variable as ActionItem?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Marks 0x8, which every mask below contains, so a new action refreshes the text, touch
     * listener, strike-through and enabled state together.
     */
    override fun setData(
        action: ActionItem?
    ) {
        data = action
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(16)
        requestRebind()
    }

    public override fun executeBindings() {
        var actionSelectedGetValue = false
        var actionTextGetValue: String? = null
        var actionTouchListener: View.OnTouchListener? = null
        var actionStatePressedPaintFlags = 0
        var actionSelectedAlpha = 0.0f
        var dirtyFlags: Long
        // The bits are taken and cleared under the lock, so changes that arrive during the view
        // writes set new bits for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val action = data
        if (dirtyFlags and 0x1fL != 0L) {
            // 0x19 means the text changed, the action was replaced or a full refresh was
            // requested. A null action registers null in slot 0 and leaves the label text null.
            if (dirtyFlags and 0x19L != 0L) {
                val actionText_STRINGLiveData = if (action != null) action.statusText else null
                updateLiveDataRegistration(0, actionText_STRINGLiveData)
                if (actionText_STRINGLiveData != null) {
                    actionTextGetValue = actionText_STRINGLiveData.value
                }
            }
            // The touch listener is a plain property, not LiveData, so only an action change or a
            // full refresh (0x18) re-reads it. Replacing it on the same action has no effect until
            // setData or invalidateAll runs.
            if (dirtyFlags and 0x18L != 0L && action != null) {
                actionTouchListener = action.touchListener
            }
            val pressedDirtyFlags = dirtyFlags and 0x1aL
            if (pressedDirtyFlags != 0L) {
                val actionState_BOOLEANLiveData = if (action != null) action.busy else null
                updateLiveDataRegistration(1, actionState_BOOLEANLiveData)
                val actionStatePressed =
                    ViewDataBinding.safeUnbox(actionState_BOOLEANLiveData?.value)
                if (pressedDirtyFlags != 0L) {
                    dirtyFlags = if (actionStatePressed) {
                        dirtyFlags or 0x100L
                    } else {
                        dirtyFlags or 0x80L
                    }
                }
                // Pressed shows strike-through text. The assignment further down replaces the
                // whole paint flag word, so the text paint keeps either that one flag or none.
                actionStatePressedPaintFlags =
                    if (actionStatePressed) Paint.STRIKE_THRU_TEXT_FLAG else 0
            }
            val selectedDirtyFlags = dirtyFlags and 0x1cL
            if (selectedDirtyFlags != 0L) {
                val actionSelected_BOOLEANLiveData = if (action != null) action.enabled else null
                updateLiveDataRegistration(2, actionSelected_BOOLEANLiveData)
                actionSelectedGetValue =
                    ViewDataBinding.safeUnbox(actionSelected_BOOLEANLiveData?.value)
                if (selectedDirtyFlags != 0L) {
                    dirtyFlags = if (actionSelectedGetValue) {
                        dirtyFlags or 0x40L
                    } else {
                        dirtyFlags or 0x20L
                    }
                }
                // Selected gives full opacity and an enabled button; unselected gives 0.3 opacity
                // and a disabled button.
                actionSelectedAlpha = if (actionSelectedGetValue) 1.0f else 0.3f
            }
        }
        // The second phase uses the same masks as the first, so each property is written only when
        // its own inputs changed.
        if (dirtyFlags and 0x18L != 0L) {
            databinding.setOnTouchListener(actionTouchListener)
        }
        if (dirtyFlags and 0x1cL != 0L) {
            databinding.isEnabled = actionSelectedGetValue
            if (BindingUtils.SDK_INT >= 11) {
                databinding.alpha = actionSelectedAlpha
            }
        }
        if (dirtyFlags and 0x19L != 0L) {
            TextBindingAdapters.setText(databinding, actionTextGetValue)
        }
        if (dirtyFlags and 0x1aL != 0L) {
            databinding.paintFlags = actionStatePressedPaintFlags
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 16L
        }
        requestRebind()
    }

    /**
     * localFieldId follows the registration slots above: 0 text, 1 pressed, 2 selected. Only
     * fieldId 0 marks a bit.
     */
    public override fun onFieldChange(
        localFieldId: Int, variable: Any?, fieldId: Int
    ): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeActionText(variable as MutableLiveData<*>?, fieldId)
            }
            1 -> {
                return onChangeActionPressed(variable as MutableLiveData<*>?, fieldId)
            }
            2 -> {
                return onChangeActionSelected(variable as MutableLiveData<*>?, fieldId)
            }
        }
        return false
    }

    private fun onChangeActionText(
        actionText: MutableLiveData<*>?, fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeActionPressed(
        actionPressed: MutableLiveData<*>?, fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    private fun onChangeActionSelected(
        actionSelected: MutableLiveData<*>?, fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }
}
