/*
 * Binds a PlaceholderBase to a clickable FrameLayout. setVariable stores the state and marks bit
 * 0x1, invalidateAll marks 0x2, and executeBindings, on either bit, attaches a FrameClickListener
 * that carries the state. No LiveData is observed, so the setter and a full refresh are the only
 * triggers.
 */
package app.ui.binding

import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent as BindingComponent
import androidx.databinding.ViewDataBinding
import app.home.lessons.PlaceholderBase

class ClickableFrameBinding private constructor(
    bindingComponent: BindingComponent?,
    view: View,
    bindings: Array<Any?>
) : PairedDataBinding(
    bindingComponent, view, 0
) {
    var mCallback: FrameClickListener? = null
    var mDirtyFlags: Long = -1L

    /**
     * Slot 1 of the two mapped slots is the frame and slot 0 is the root. The starting all-ones
     * bit set is replaced with 0x2 by invalidateAll here.
     */
    init {
        databinding = bindings[1] as FrameLayout
        (databinding as FrameLayout).tag = null
        (bindings[0] as ConstraintLayout).tag = null
        setRootTag(view)
        invalidateAll()
    }

    constructor(bindingComponent: BindingComponent?, view: View) : this(
        bindingComponent, view,
        ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null)
    )

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Only id 16 is accepted; a value that is not a PlaceholderBase fails the cast with
        // ClassCastException.
        if (16 == variableId) {
            mPlaceholderState = variable as PlaceholderBase?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            notifyPropertyChanged(16)
            requestRebind()
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Returns false for every slot because this binding never registers any LiveData.
     */
    public override fun onFieldChange(
        localFieldId: Int, variable: Any?, fieldId: Int
    ): Boolean {
        return false
    }

    public override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val placeholderState = mPlaceholderState as PlaceholderBase?
        val changedFlags = dirtyFlags and 3L
        var callback: FrameClickListener? = null
        // With a null state no listener is built, and the frame's click listener is set to null.
        // Otherwise one listener instance is reused and only its state is replaced.
        if (changedFlags != 0L && placeholderState != null) {
            callback = mCallback
            if (callback == null) {
                callback = FrameClickListener()
                mCallback = callback
            }
            callback.state = placeholderState
        }
        if (changedFlags != 0L) {
            (databinding as FrameLayout).setOnClickListener(callback)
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
            mDirtyFlags = 2L
        }
        requestRebind()
    }

    class FrameClickListener : View.OnClickListener {
        var state: PlaceholderBase? = null
        override fun onClick(view: View) {
            // This handler always throws.
            throw NullPointerException()
        }
    }
}
