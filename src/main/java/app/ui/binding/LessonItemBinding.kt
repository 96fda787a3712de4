/*
 * Binds one lesson row's views to a LessonItem whose observed value sources feed the row's icons,
 * badges, stars, frame and label. Each source change lands in onFieldChange, which ORs one bit
 * into mDirtyFlags and reports true; setVariable and invalidateAll add the item and full-rebind
 * bits and request a rebind. executeBindings later takes and clears the flags, recomputes only the
 * values whose bits are set, derives combined states such as perfect or locked-and-not-active, and
 * writes only the views whose inputs changed. Every access to the shared flags holds the lock on
 * this binding.
 */
package app.ui.binding

import androidx.databinding.DataBindingComponent as BindingComponent
import app.databinding.BindingUtils
import androidx.databinding.adapters.TextViewBindingAdapter as TextBindingAdapters
import app.binding.setImageResId
import app.selector.animatePulse
import app.selector.LessonItem
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.appcompat.content.res.AppCompatResources as DrawableCompat

/**
 * Passes views from fixed slots of bindings to ArtworkItemBinding; a slot holding a different view
 * type makes its cast throw.
 */
class LessonItemBinding private constructor(
    bindingComponent: BindingComponent?,
    view: View,
    bindings: Array<Any?>,
) : ArtworkItemBinding(
    bindingComponent,
    view,
    bindings[2] as ImageView,
    bindings[11] as ImageView,
    bindings[6] as FrameLayout,
    bindings[8] as ImageView,
    bindings[9] as ImageView,
    bindings[10] as ImageView,
    bindings[7] as TextView,
) {
    /**
     * Created on the first bind with a non-null item and reused afterwards; executeBindings only
     * replaces its item.
     */
    var clickListener: LessonClickListener? = null

    // Bits 0-7 track the observed LiveData fields, bit 8 the item variable, bit 9 a full rebind.
    var mDirtyFlags: Long = -1
    /**
     * These four views come from bindings slots 1, 3, 4 and 5 in init rather than through the
     * superclass constructor.
     */
    val busyIndicator: ImageView
    val activeBadge: ImageView
    val lessonImage: ImageView
    val lockedBadge: ImageView

    /**
     * Public entry point: mapBindings fills a 12-slot array from view, and the private constructor
     * reads the views out of it.
     */
    constructor(bindingComponent: BindingComponent?, view: View) : this(
        bindingComponent,
        view,
        BindingUtils.mapBindings(bindingComponent, view, 12, null, null)
    )

    /**
     * mDirtyFlags starts at -1 (every bit set); invalidateAll at the end replaces it with only the
     * full-rebind bit before the first pass.
     */
    init {
        artwork.setTag(null)
        thumbnail.setTag(null)
        (root as FrameLayout).setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        busyIndicator = bindings[1] as ImageView
        busyIndicator.setTag(null)
        activeBadge = bindings[3] as ImageView
        activeBadge.setTag(null)
        lessonImage = bindings[4] as ImageView
        lessonImage.setTag(null)
        lockedBadge = bindings[5] as ImageView
        lockedBadge.setTag(null)
        backgroundImage.setTag(null)
        (progressViewBackground as ImageView).setTag(null)
        (progressView as ImageView).setTag(null)
        label.setTag(null)
        setRootTag(view)
        invalidateAll()
    }

    /**
     * True while any bit is set, so a fresh binding reports pending work until its first
     * executeBindings.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Assigns rather than ORs, so earlier per-field bits are dropped; nothing is lost because
     * 0x200 falls inside every low-bit mask executeBindings tests.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x200L
        }
        requestRebind()
    }

    /**
     * localFieldId is the slot a source was registered under in executeBindings (0 busy, 1
     * available, 2 locked, 3 title, 4 selected, 5 completed, 6 stars, 7 active); unknown slots
     * return false.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChange0_AudioDeviceNames(`object` as androidx.lifecycle.MutableLiveData<*>?, fieldId)
            1 -> return onChange1_AudioDeviceNames(`object` as androidx.lifecycle.MutableLiveData<*>?, fieldId)
            2 -> return onChange2_AudioDeviceNames(`object` as androidx.lifecycle.MutableLiveData<*>?, fieldId)
            3 -> return onChange3_AudioDeviceNames(`object` as androidx.lifecycle.MutableLiveData<*>?, fieldId)
            4 -> return onChange4_AudioDeviceNames(`object` as androidx.lifecycle.MutableLiveData<*>?, fieldId)
            5 -> return onChange5_AudioDeviceNames(`object` as androidx.lifecycle.MutableLiveData<*>?, fieldId)
            6 -> return onChange6_AudioDeviceNames(`object` as androidx.lifecycle.MutableLiveData<*>?, fieldId)
            7 -> return onChange7_AudioDeviceNames(`object` as androidx.lifecycle.MutableLiveData<*>?, fieldId)
        }
        return false
    }

    /**
     * Only fieldId 0 sets the busy bit (1L) and returns true; any other fieldId leaves the flags
     * alone. onChange1 to onChange7 follow the same pattern with bits 2L through 128L.
     */
    private fun onChange0_AudioDeviceNames(any: androidx.lifecycle.MutableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0)
            return false

        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 1L
        }

        return true
    }

    private fun onChange1_AudioDeviceNames(any: androidx.lifecycle.MutableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0)
            return false

        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 2L
        }

        return true
    }

    private fun onChange2_AudioDeviceNames(any: androidx.lifecycle.MutableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0)
            return false

        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 4L
        }

        return true
    }

    private fun onChange3_AudioDeviceNames(any: androidx.lifecycle.MutableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0)
            return false

        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 8L
        }

        return true
    }

    private fun onChange4_AudioDeviceNames(any: androidx.lifecycle.MutableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0)
            return false

        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 16L
        }

        return true
    }

    private fun onChange5_AudioDeviceNames(any: androidx.lifecycle.MutableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0)
            return false

        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 32L
        }

        return true
    }

    private fun onChange6_AudioDeviceNames(any: androidx.lifecycle.MutableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0)
            return false

        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 64L
        }

        return true
    }

    private fun onChange7_AudioDeviceNames(any: androidx.lifecycle.MutableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0)
            return false

        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 128L
        }

        return true
    }

    /**
     * Accepts only variable id 16, storing it as the item and setting bit 8 so every section keyed
     * to the item recomputes; other ids return false and change nothing. A value that is not a
     * LessonItem makes the cast throw.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (16 == variableId) {
            this.timeLabel = variable as LessonItem?
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 256L
            }
            notifyPropertyChanged(16)
            requestRebind()
            return true
        }
        return false
    }

    /**
     * Runs in four steps: snapshot the flags, read each dirty source and derive values, combine
     * them into badge states, then push values to views. The local dirtyFlags also gains high bits
     * that record branch outcomes; 0x2000000, 0x880000000 and 0x8000000000 are read back later to
     * gate the perfect and active lookups.
     */
    override fun executeBindings() {
        var dirtyFlags = 0L
        // Taking and zeroing the flags together under the lock means a change arriving mid-pass
        // sets fresh bits that are kept for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }
        val item = this.timeLabel as LessonItem?
        // Resources serve only the lesson image lookup, which runs only under bit 8 or 9;
        // otherwise the null is never used, because the image write has the same gate.
        val resources: Resources? = if (dirtyFlags and 0x300L != 0L) {
            this.getRoot().context.resources
        } else {
            null
        }
        var notLocked = false
        var starThreeColor = 0
        var starOneColor = 0
        var starTwoColor = 0
        var frameColor = 0
        var lessonImageId = 0
        var available = false
        var locked = false
        var iconDrawable: Drawable? = null
        var frameVisibility = 0
        var busy = false
        var starsVisibility = 0
        var onClickListener: LessonClickListener? = null
        var activeValue: Boolean? = null
        var activeBadgeVisibility = 0
        var starsValue: Int? = null
        var starsLive: androidx.lifecycle.MutableLiveData<Int>? = null
        var title: String? = null
        var activeLive: androidx.lifecycle.MutableLiveData<Boolean>? = null
        // 0x3ff covers all ten source, item and rebind bits. When none is set, every value keeps
        // its default and no later section runs, since their high bits are set only inside this
        // block.
        if (dirtyFlags and 0x3ffL != 0L) {
            // Busy is read under 0x301, meaning its own bit or an item or rebind change. With a
            // null item the safe call passes null to unboxBoolean, and slot 0 is registered with
            // null.
            if (dirtyFlags and 0x301L != 0L) {
                val busyLive = item?.busyLive
                this.updateLiveDataRegistration(0, busyLive)
                busy = BindingUtils.unboxBoolean(busyLive?.value)
            }
            // 0x3c2 is bit 1 plus bits 6, 7, 8 and 9. The perfect badge computed later depends on
            // available, stars and active together, so available is reread whenever any of them
            // changes.
            val availableDirty = dirtyFlags and 0x3c2L
            if (availableDirty != 0L) {
                val availableLive = item?.availableLive
                this.updateLiveDataRegistration(1, availableLive)
                available = BindingUtils.unboxBoolean(availableLive?.value)
                if (availableDirty != 0L) {
                    // 0x2000000 marks available as true and gates the stars check further down, so
                    // perfect is only evaluated for an available lesson.
                    dirtyFlags = if (available) {
                        dirtyFlags or 0x2000000L
                    } else {
                        dirtyFlags or 0x1000000L
                    }
                }
                if (dirtyFlags and 0x302L != 0L) {
                    dirtyFlags = dirtyFlags or if (available) 0x20000000L else 0x10000000L
                }
                // The stars are gone (8) when available is true and visible (0) otherwise. If only
                // bit 6 or 7 brought the pass here, the value stays 0 but is not written, since
                // the star visibility write shares the 0x302 gate.
                starsVisibility = if (dirtyFlags and 0x302L != 0L && available) 8 else 0
            }
            // The click listener and lesson image depend only on the item itself, so they refresh
            // under bits 8 and 9. A null item leaves stars at 0 and onClickListener null, which
            // clears the listeners set below.
            if (dirtyFlags and 0x300L != 0L) {
                var stars = 0
                if (item != null) {
                    stars = item.stars
                    var listener = this.clickListener
                    if (listener == null) {
                        listener = LessonClickListener()
                        this.clickListener = listener
                    }
                    listener.item = item
                    onClickListener = listener
                }
                // stars here is the item's plain property, not starsLive. The built name is
                // resolved as a drawable in the app's own package; getIdentifier gives 0 when no
                // such drawable exists, and null resources also yield 0.
                val imageName = "ic_lesson_" + stars
                lessonImageId = resources?.getIdentifier(imageName, "drawable", this.getRoot().context.packageName) ?: 0
            }
            // 0x384 pairs locked (bit 2) with active (bit 7), because the locked badge and lesson
            // image visibility use both.
            val lockedDirty = dirtyFlags and 0x384L
            if (lockedDirty != 0L) {
                val lockedLive = item?.lockedLive
                this.updateLiveDataRegistration(2, lockedLive)
                locked = BindingUtils.unboxBoolean(lockedLive?.value)
                if (lockedDirty != 0L) {
                    dirtyFlags = dirtyFlags or if (locked) 0x80000000L else 0x40000000L
                }
                // notLocked is kept for the combination step that runs once the active value is
                // known.
                notLocked = !locked
                if (dirtyFlags and 0x384L != 0L) {
                    // With the bit from the line above, exactly one of 0x80000000 (locked) or
                    // 0x800000000 (not locked) ends up set. Both belong to the 0x880000000 mask,
                    // so the active lookup always follows once locked was read.
                    dirtyFlags = dirtyFlags or if (!locked) 0x800000000L else 0x400000000L
                }
            }
            if (dirtyFlags and 0x308L != 0L) {
                val titleLive = item?.titleLive
                this.updateLiveDataRegistration(3, titleLive)
                title = titleLive?.value
            }
            val selectedDirty = dirtyFlags and 0x310L
            if (selectedDirty != 0L) {
                val selectedLive = item?.selectedLive
                this.updateLiveDataRegistration(4, selectedLive)
                val selected = BindingUtils.unboxBoolean(selectedLive?.value)
                if (selectedDirty != 0L) {
                    dirtyFlags = dirtyFlags or if (selected) 0x8000000L else 0x4000000L
                }
                // A selected item hides the frame (8); an unselected one shows it (0).
                frameVisibility = if (selected) 8 else 0
            }
            val completedDirty = dirtyFlags and 0x320L
            if (completedDirty != 0L) {
                val completedLive = item?.completedLive
                this.updateLiveDataRegistration(5, completedLive)
                val completed = BindingUtils.unboxBoolean(completedLive?.value)
                if (completedDirty != 0L) {
                    dirtyFlags = dirtyFlags or if (completed) 0x2000000000L else 0x1000000000L
                }
                // Completed picks one of two color resources for the frame background; colorOf is
                // given the frame view and the chosen id.
                frameColor = if (completed) {
                    BindingUtils.colorOf(root as FrameLayout, 2131099835)
                } else {
                    BindingUtils.colorOf(root as FrameLayout, 2131099798)
                }
            }
            val starsDirty = dirtyFlags and 0x340L
            if (starsDirty != 0L) {
                starsLive = item?.starsLive
                this.updateLiveDataRegistration(6, starsLive)
                starsValue = starsLive?.value
                val starCount = BindingUtils.unboxInt(starsValue)
                // Each star compares the count with its position. For a count of 2, stars one and
                // two get the first color resource and star three gets the other. A null stars
                // value goes through unboxInt before these comparisons.
                val twoStars = starCount > 1
                val oneStar = starCount > 0
                val threeStars = starCount > 2
                if (starsDirty != 0L) {
                    dirtyFlags = dirtyFlags or if (twoStars) 0x20000L else 0x10000L
                }
                if (dirtyFlags and 0x340L != 0L) {
                    dirtyFlags = dirtyFlags or if (oneStar) 0x200000000L else 0x100000000L
                }
                if (dirtyFlags and 0x340L != 0L) {
                    dirtyFlags = dirtyFlags or if (threeStars) 0x2000L else 0x1000L
                }
                starTwoColor = if (twoStars) {
                    BindingUtils.colorOf(progressViewBackground as ImageView, 2131099798)
                } else {
                    BindingUtils.colorOf(progressViewBackground as ImageView, 2131099829)
                }
                starOneColor = if (oneStar) {
                    BindingUtils.colorOf(backgroundImage, 2131099798)
                } else {
                    BindingUtils.colorOf(backgroundImage, 2131099829)
                }
                starThreeColor = BindingUtils.colorOf(progressView as ImageView, if (threeStars) 2131099798 else 2131099829)
            }
            val activeDirty = dirtyFlags and 0x380L
            if (activeDirty != 0L) {
                activeLive = item?.premiumLive
                this.updateLiveDataRegistration(7, activeLive)
                activeValue = activeLive?.value
                val active = BindingUtils.unboxBoolean(activeValue)
                if (activeDirty != 0L) {
                    // 0x200800 and 0x100400 each set two bits at once, one pair per outcome of
                    // active.
                    dirtyFlags = dirtyFlags or if (active) 0x200800L else 0x100400L
                }
                // Active chooses between two drawables for the icon and shows the active badge (0)
                // instead of hiding it (8).
                iconDrawable = if (active) {
                    DrawableCompat.getDrawable(this.artwork.context, 2131231234)
                } else {
                    DrawableCompat.getDrawable(this.artwork.context, 2131230917)
                }
                activeBadgeVisibility = if (active) 0 else 8
            }
        }

        var perfect = false
        // Reached only when available was true in this pass. The stars source is fetched and
        // registered in slot 6 again because perfect depends on stars even when only bit 1 or 7
        // started the pass. For example, stars 3 gives perfect true, and stars 2 gives false.
        if (dirtyFlags and 0x2000000L != 0L) {
            if (item != null) {
                starsLive = item.starsLive
            }
            this.updateLiveDataRegistration(6, starsLive)
            perfect = BindingUtils.unboxInt(if (starsLive != null) starsLive.value else starsValue) == 3
        }
        var notActive = false
        // Reads active so notActive is known for the locked combination below; the 0x380 bits
        // still record the active outcome if its source was dirty.
        if (dirtyFlags and 0x880000000L != 0L) {
            if (item != null) {
                activeLive = item.premiumLive
            }
            this.updateLiveDataRegistration(7, activeLive)
            if (activeLive != null) {
                activeValue = activeLive.value
            }
            val active = BindingUtils.unboxBoolean(activeValue)
            if (dirtyFlags and 0x380L != 0L) {
                dirtyFlags = dirtyFlags or if (active) 0x200800L else 0x100400L
            }
            notActive = !active
        }
        // Perfect survives only when available is true in a pass where 0x3c2 is dirty. In every
        // other pass it is forced false, and the badge write below shares that gate.
        val availableDirty = dirtyFlags and 0x3c2L
        if (availableDirty != 0L) {
            if (!available) {
                perfect = false
            }
            if (availableDirty != 0L) {
                // 0x8000000000 marks a perfect lesson and gates the active lookup that follows.
                dirtyFlags = dirtyFlags or if (perfect) 0x8000000000L else 0x4000000000L
            }
        } else {
            perfect = false
        }
        val lockedDirty = dirtyFlags and 0x384L
        var lockedBadgeVisibility = 0
        var lessonImageVisibility = 0
        if (lockedDirty != 0L) {
            // Example: locked=true and active=false give lockedAndNotActive true, so the locked
            // badge shows (0) and the lesson image hides (8).
            val lockedAndNotActive = if (locked) notActive else false
            // After this, notActive means not locked and not active. With locked=false and
            // active=false the lesson image stays visible, while active=true hides both the image
            // and the locked badge.
            if (!notLocked) {
                notActive = false
            }
            if (lockedDirty != 0L) {
                dirtyFlags = dirtyFlags or if (lockedAndNotActive) 0x8000L else 0x4000L
            }
            if (dirtyFlags and 0x384L != 0L) {
                dirtyFlags = dirtyFlags or if (notActive) 0x80000L else 0x40000L
            }
            lockedBadgeVisibility = if (lockedAndNotActive) 0 else 8
            lessonImageVisibility = if (!notActive) 8 else 0
        }
        var perfectAndNotActive = false
        // Reached only for a perfect lesson, so perfectAndNotActive starts out as simply not
        // active.
        if (dirtyFlags and 0x8000000000L != 0L) {
            if (item != null) {
                activeLive = item.premiumLive
            }
            this.updateLiveDataRegistration(7, activeLive)
            val active = BindingUtils.unboxBoolean(if (activeLive != null) activeLive.value else activeValue)
            if (dirtyFlags and 0x380L != 0L) {
                dirtyFlags = dirtyFlags or if (active) 0x200800L else 0x100400L
            }
            perfectAndNotActive = !active
        }
        val perfectDirty = dirtyFlags and 0x3c2L
        var perfectBadgeVisibility = 0
        if (perfectDirty != 0L) {
            if (!perfect) {
                perfectAndNotActive = false
            }
            if (perfectDirty != 0L) {
                dirtyFlags = dirtyFlags or if (perfectAndNotActive) 0x800000L else 0x400000L
            }
            // The perfect badge shows only for an available, three-star lesson that is not active:
            // available=true, stars=3 and active=false give 0, and active=true gives 8.
            perfectBadgeVisibility = if (perfectAndNotActive) 0 else 8
        }
        // The same listener on four views sends a click on any of them to LessonClickListener with
        // the current item; a null item passes null and removes the listeners.
        if (dirtyFlags and 0x300L != 0L) {
            this.artwork.setOnClickListener(onClickListener)
            this.activeBadge.setOnClickListener(onClickListener)
            this.lessonImage.setOnClickListener(onClickListener)
            setImageResId(this.lessonImage, lessonImageId)
            this.lockedBadge.setOnClickListener(onClickListener)
        }
        if (dirtyFlags and 0x380L != 0L) {
            this.artwork.setImageDrawable(iconDrawable)
            this.activeBadge.setVisibility(activeBadgeVisibility)
        }
        if (dirtyFlags and 0x3c2L != 0L) {
            this.thumbnail.setVisibility(perfectBadgeVisibility)
        }
        if (dirtyFlags and 0x320L != 0L) {
            (this.root as FrameLayout).setBackground(ColorDrawable(frameColor))
        }
        if (dirtyFlags and 0x310L != 0L) {
            (this.root as FrameLayout).setVisibility(frameVisibility)
        }
        if (dirtyFlags and 0x301L != 0L) {
            // busy goes to animatePulse on every busy, item or rebind change.
            this.busyIndicator.animatePulse(busy)
        }
        if (dirtyFlags and 0x384L != 0L) {
            this.lessonImage.setVisibility(lessonImageVisibility)
            this.lockedBadge.setVisibility(lockedBadgeVisibility)
        }
        // Tints are applied only on API 21 and above; below that, the star colors computed earlier
        // are not written.
        if (dirtyFlags and 0x340L != 0L && BindingUtils.SDK_INT >= 21) {
            this.backgroundImage.setImageTintList(ColorStateList.valueOf(starOneColor))
            (this.progressViewBackground as ImageView).setImageTintList(ColorStateList.valueOf(starTwoColor))
            (this.progressView as ImageView).setImageTintList(ColorStateList.valueOf(starThreeColor))
        }
        // All three stars get the same visibility, so they show or hide as a row.
        if (dirtyFlags and 0x302L != 0L) {
            this.backgroundImage.setVisibility(starsVisibility)
            (this.progressViewBackground as ImageView).setVisibility(starsVisibility)
            (this.progressView as ImageView).setVisibility(starsVisibility)
        }
        if (dirtyFlags and 0x308L != 0L) {
            // A null item leaves title null for the label.
            TextBindingAdapters.setText(this.label, title)
        }
    }

    /**
     * Kept in clickListener and given a new item by executeBindings, so one instance serves the
     * row across rebinds.
     */
    class LessonClickListener : View.OnClickListener {
        var item: LessonItem? = null

        override fun onClick(view: View) {
            // item must have been set by a bind before any click, or the !! throws. A null locked
            // value is passed on as true.
            val lessonItem = this.item!!
            val locked = lessonItem.lockedLive.value ?: true
            lessonItem.onClick(lessonItem, locked)
        }
    }
}
