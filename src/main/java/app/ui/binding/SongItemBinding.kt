/*
 * Binds a selectable song row to a SongItem: title, subtitle, detail, artwork URL, a selection
 * drawable, a lock icon with faded artwork, and a row click listener. The views come from
 * mapBindings over seven tagged views. Setting the item through setVariable marks bit 1 and
 * schedules a rebind, and executeBindings then reads every field of the item in one pass. No
 * LiveData is observed, so a changed SongItem appears only after it is set again or the binding is
 * invalidated.
 */
package app.ui.binding

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LifecycleOwner
import app.binding.setImageUrl
import logging.Logger as DebugLog
import app.selector.SongItem
import app.selector.SongSelectorData

class SongItemBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ArtworkItemBinding(
    bindingComponent,
    root,
    bindings[2] as ImageView,
    bindings[4] as TextView,
    bindings[1] as ImageView,
    bindings[5] as ImageView,
    bindings[3] as TextView,
    bindings[6] as TextView
) {
    /**
     * Logs the clicked song's title and runs the song's own onClick. _model is always assigned
     * before the listener is attached to the row.
     */
    class SongItemClickListener : View.OnClickListener {
        var _model: SongItem? = null

        override fun onClick(view: View) {
            val model = this._model!!
            val song = model.data
            DebugLog.log("on song clicked " + song.title)
            song.newSongClicked.invoke()
        }

    }

    var clickListener: SongItemClickListener? = null

    // Bit 1 marks a new item, bit 2 a full rebind.
    var dirtyFlags: Long = -0x1L

    val rootLayout: ConstraintLayout

    /**
     * Maps seven views by their binding tags, with no id table. The array feeds both the
     * superclass slots and rootLayout at index 0.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 7, null, null)
    )

    /**
     * invalidateAll runs last, after every slot is assigned. It replaces the initial -1 with bit
     * 2, so the first pass binds everything.
     */
    init {
        thumbnail.tag = null
        rootLayout = bindings[0] as ConstraintLayout
        rootLayout.tag = null
        label.tag = null
        artwork.tag = null
        backgroundImage.tag = null
        (progressViewBackground as TextView).tag = null
        (progressView as TextView).tag = null
        setRootTag(root)
        invalidateAll()
    }

    /**
     * Id 8 stores the lifecycle owner without marking anything dirty or rebinding. Id 16 stores
     * the item and requests a rebind. Any other id returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?) : Boolean  {
        if (8 == variableId) {
            root = variable as LifecycleOwner?
        }
        else {
            if (16 != variableId) {
                return false
            }
            timeLabel = variable as SongItem?

            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x2L
            }
            notifyPropertyChanged(16)
            super.requestRebind()
        }
        return true
    }

    override fun executeBindings() {
        var flags = 0L
        synchronized(this) {
            flags = dirtyFlags
            dirtyFlags = 0L
        }
        val item = timeLabel as SongItem?
        val itemFlags = flags and 6L
        var lockVisibility = 0
        var imageUrl: String? = null
        var listener: SongItemClickListener? = null
        var detail: String? = null
        var selectionDrawable: Drawable? = null
        var subtitle: String? = null
        var title: String? = null
        var artworkAlpha = 0.0f
        if (itemFlags != 0L) {
            var selected = false
            var song: SongSelectorData? = null
            // A null item leaves the listener null, selected false and all text null. The row then
            // clears its texts and drops its click listener.
            if (item != null) {
                listener = clickListener
                if (listener == null) {
                    listener = SongItemClickListener()
                    clickListener = listener
                }
                listener._model = item
                selected = item.hasStars
                detail = item.starsLabel
                song = item.data
            }
            if (itemFlags != 0L) {
                flags = flags or if (selected) 16L else 8L
            }
            // Selection swaps between two drawables, loaded through the selection icon's own
            // context.
            selectionDrawable = AppCompatResources.getDrawable(backgroundImage.context, if (selected) 2131231813 else 2131231812)
            var locked = false
            if (song != null) {
                imageUrl = song.imageUrl
                locked = song.isSongLocked
                title = song.title
                subtitle = song.artist
            }
            if ((flags and 6L) != 0L) {
                flags = flags or if (locked) 320L else 160L
            }
            // Locked songs show the lock icon over a faded artwork.
            artworkAlpha = if (locked) 0.5f else 1.0f
            // Unlocked songs hide the lock icon with View.GONE (8). Otherwise the visibility keeps
            // its default of 0, which is View.VISIBLE.
            if (!locked) {
                lockVisibility = 8
            }
        }
        if ((flags and 6L) != 0L) {
            thumbnail.visibility = lockVisibility
            rootLayout.setOnClickListener(listener)
            TextViewBindingAdapter.setText(label, subtitle)
            setImageUrl(artwork, null, null, imageUrl, false, false)
            backgroundImage.setImageDrawable(selectionDrawable)
            TextViewBindingAdapter.setText(progressViewBackground as TextView, title)
            TextViewBindingAdapter.setText(progressView as TextView, detail)
            if (getBuildSdkInt() >= 11) {
                artwork.alpha = artworkAlpha
            }
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 4L
        }
        requestRebind()
    }

    /**
     * Returns false for every id because this binding registers no LiveData.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }
}
