/*
 * Binds a player-controls layout to a CourseItem handler: six of the handler's LiveData fields and
 * its plain fields feed text views, an image, three icon tints and a click listener. Setting the
 * handler through setVariable, a LiveData change reported through onFieldChange, or invalidateAll
 * each sets a bit in dirtyFlags and requests a rebind. executeBindings later takes and clears
 * those bits and updates only the views whose masks match. LiveData local field ids 0 to 5 match
 * dirty bits 0 to 5, so each observer registered in executeBindings reports back to the matching
 * onChange method.
 */
package app.ui.binding

import android.content.res.ColorStateList
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LiveData
import app.binding.setImageUrl
import app.selector.CourseItem

class PlayerControlsBinding2(
    bindingComponent: DataBindingComponent?,
    root: View,
    centerIcon: ConstraintLayout,
    iconBottom: ImageView,
    iconLeft: ImageView,
    iconRight: ImageView,
    iconTop: ImageView,
    labelView: TextView,
    subtitleView: TextView,
    titleView: TextView,
    trackCountText: TextView,
    valuePipe: TextView,
    volumeControl: TextView,
) : ContentBinding(
    bindingComponent,
    root,
    centerIcon,
    iconBottom,
    iconLeft,
    iconRight,
    iconTop,
    labelView,
    subtitleView,
    titleView,
    trackCountText,
    valuePipe,
    volumeControl
) {
    /**
     * Forwards a click to the bound CourseItem's onClick. executeBindings assigns _model just
     * before attaching the listener, and attaches it only when a handler exists, so the forced
     * unwrap always finds a model.
     */
    class ControlsClickListener : View.OnClickListener {
        var _model: CourseItem? = null

        override fun onClick(view: View) {
            val model = _model!!
            model.callback.invoke()
        }

    }

    /**
     * Static table pairing view ids with binding slots 11 to 14, shared by every instance.
     */
    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(2131362757, 11)
            sViewsWithIds.put(2131363052, 12)
            sViewsWithIds.put(2131363049, 13)
            sViewsWithIds.put(2131363069, 14)
        }
    }

    /**
     * Created lazily in executeBindings and reused across rebinds, so a new handler only swaps its
     * _model instead of allocating a new listener.
     */
    var clickListener: ControlsClickListener? = null

    // Bits 0-5 mark changed LiveData fields, bit 6 a new click handler, bit 7 a full rebind.
    @JvmField
    var dirtyFlags: Long = 0L

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    /**
     * Replaces any pending bits with bit 7 alone. Every mask in executeBindings includes bit 7, so
     * the next pass refreshes all views.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x80L
        }
        requestRebind()
    }

    /**
     * Routes a LiveData change by the local field id that was given to updateLiveDataRegistration.
     * Ids outside 0 to 5 are ignored and report no change.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeClickHandlerStarsText(`object` as LiveData<*>?, fieldId)
            }
            1 -> {
                return onChangeClickHandlerImageRes(`object` as LiveData<*>?, fieldId)
            }
            2 -> {
                return onChangeClickHandlerImageUrl(`object` as LiveData<*>?, fieldId)
            }
            3 -> {
                return onChangeClickHandlerLocked(`object` as LiveData<*>?, fieldId)
            }
            4 -> {
                return onChangeClickHandlerProgressText(`object` as LiveData<*>?, fieldId)
            }
            5 -> {
                return onChangeClickHandlerCountText(`object` as LiveData<*>?, fieldId)
            }
        }
        return false
    }

    /**
     * Each of these six handlers sets its own dirty bit, 0x1 through 0x20, only for fieldId 0, and
     * returns whether it marked anything.
     */
    private fun onChangeClickHandlerStarsText(
        clickHandlerStarsText: LiveData<*>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeClickHandlerImageRes(
        clickHandlerImageRes: LiveData<*>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    private fun onChangeClickHandlerImageUrl(clickHandlerImageUrl: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    private fun onChangeClickHandlerLocked(clickHandlerLocked: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    private fun onChangeClickHandlerProgressText(clickHandlerProgressText: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    private fun onChangeClickHandlerCountText(clickHandlerCountText: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x20L
            }
            return true
        }
        return false
    }

    /**
     * Only variable id 16 is accepted. It stores the handler, sets bit 6 so every
     * handler-dependent view is recomputed, notifies property 16 and schedules a rebind. Any other
     * id returns false without side effects.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
        if (16 == variableId) {
            item = variable as CourseItem?

            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x40L
            }
            notifyPropertyChanged(16)
            super.requestRebind()
        }
        else {
            variableSet = false
        }
        return variableSet
    }

    override fun executeBindings() {
        // Take and clear the bits under the lock, so a change that arrives mid-pass sets fresh
        // bits and triggers another pass instead of being lost.
        var flags = 0L
        synchronized(this) {
            flags = dirtyFlags
            dirtyFlags = 0L
        }
        val handler = item
        var listener: ControlsClickListener? = null
        var iconRightTint = 0
        var iconTopTint = 0
        var iconLeftTint = 0
        var countText: String? = null
        var starsTotalText: String? = null
        var progressTotalText: String? = null
        var imageRes: Int? = null
        var imageUrl: String? = null
        var starsText: String? = null
        var progressText: String? = null

        if ((0xffL and flags) != 0L) {
            // Each block tests its own bit together with bits 6 and 7. If only the stars LiveData
            // changed, flags is 0x1: 0x1 and 0xc1 is nonzero, so stars are re-read while every
            // other block is skipped.
            if ((flags and 0xc1L) != 0L) {
                val starsTextData = handler?.titleLive
                updateLiveDataRegistration(0, starsTextData)
                starsText = starsTextData?.value
            }
            // iconBottom needs both the resource and the URL, so a change to either (bit 1 or bit
            // 2) re-reads both and re-registers both observers.
            if ((flags and 0xc6L) != 0L) {
                val imageResData = handler?.iconLive
                val imageUrlData = handler?.imageLive
                updateLiveDataRegistration(1, imageResData)
                updateLiveDataRegistration(2, imageUrlData)
                imageRes = imageResData?.value
                imageUrl = imageUrlData?.value
            }
            // Plain fields and the listener change only with a new handler or a full rebind. With
            // starsTotal "5" and progressTotal "12", the totals render as "/5" and "/12".
            if ((flags and 0xc0L) != 0L) {
                var starsTotal: String? = null
                var progressTotal: String? = null
                if (handler != null) {
                    starsTotal = handler.titleText
                    progressTotal = handler.starsText
                    listener = clickListener
                    if (listener == null) {
                        listener = ControlsClickListener()
                        clickListener = listener
                    }
                    listener._model = handler
                }
                starsTotalText = "/$starsTotal"
                progressTotalText = "/$progressTotal"
            }
            // The locked state picks one of two color resources for all three icon tints.
            // safeUnbox turns a missing value into false, which selects the unlocked colors.
            val lockedFlags = flags and 0xc8L
            if (lockedFlags != 0L) {
                val lockedData = handler?.lockedLive
                updateLiveDataRegistration(3, lockedData)
                val locked = safeUnbox(lockedData?.value)
                if (lockedFlags != 0L) {
                    flags = flags or if (locked) 10752L else 5376L
                }
                iconRightTint = if (locked) getColorFromResource(iconRight, 2131099798) else getColorFromResource(iconRight, 2131100574)
                iconTopTint = if (locked) getColorFromResource(iconTop, 2131099798) else getColorFromResource(iconTop, 2131100574)
                iconLeftTint = if (locked) getColorFromResource(iconLeft, 2131099798) else getColorFromResource(iconLeft, 2131100574)
            }
            if ((flags and 0xd0L) != 0L) {
                val progressTextData = handler?.starsLive
                updateLiveDataRegistration(4, progressTextData)
                progressText = progressTextData?.value
            }
            if ((flags and 0xe0L) != 0L) {
                val countTextData = handler?.countLive
                updateLiveDataRegistration(5, countTextData)
                countText = countTextData?.value
            }
        }
        if ((flags and 0xc6L) != 0L) {
            setImageUrl(this.iconBottom, imageRes, null, imageUrl, false, false)
        }
        // setImageTintList exists only from API 21, so older devices keep the icons' default tint.
        if ((0xc8L and flags) != 0L && getBuildSdkInt() >= 21) {
            this.iconLeft.setImageTintList(ColorStateList.valueOf(iconLeftTint))
            this.iconRight.setImageTintList(ColorStateList.valueOf(iconRightTint))
            this.iconTop.setImageTintList(ColorStateList.valueOf(iconTopTint))
        }
        // countText is shown in labelView, progressText in titleView, starsText in valuePipe, and
        // the totals in trackCountText and volumeControl.
        if ((0xe0L and flags) != 0L) {
            TextViewBindingAdapter.setText(this.labelView, countText)
        }
        // listener is null when there is no handler, which clears any listener left on
        // subtitleView.
        if ((0xc0L and flags) != 0L) {
            this.subtitleView.setOnClickListener(listener)
            TextViewBindingAdapter.setText(this.valueView, progressTotalText)
            TextViewBindingAdapter.setText(this.footerView, starsTotalText)
        }
        if ((0xd0L and flags) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, progressText)
        }
        if ((flags and 0xc1L) != 0L) {
            TextViewBindingAdapter.setText(this.captionView, starsText)
        }
    }
}
