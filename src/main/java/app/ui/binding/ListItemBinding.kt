/*
 * Binds one TunerSettingsViewModel item onto a list row of text views, images and a Lottie
 * animation, and shows or hides each view depending on whether the matching item field yields
 * null. The views come from the 14-slot array that BindingUtils.mapBindings builds from the root.
 * Slots 0, 1 and 10 to 13 go to BaseItemBinding, and the rest are kept here. All updates pass
 * through one shared bit mask, mDirtyFlags: bindItem, invalidateAll and the per-field change
 * handlers set bits under a lock, and executeBindings later takes and clears the mask and
 * refreshes only the views whose bits were set. Each item field is registered by index in
 * executeBindings, and onFieldChange routes change notifications back by that same index.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.lifecycle.MutableLiveData
import androidx.databinding.DataBindingComponent as BindingComponent
import app.databinding.BindingUtils
import app.binding.setImageResId
import app.binding.setImageUrl
import androidx.databinding.adapters.TextViewBindingAdapter as TextBindingAdapters
import app.campaign.ui.TunerSettingsViewModel
import com.airbnb.lottie.LottieAnimationView

/**
 * Keeps the row's views and the current item in step, both when the item is replaced and when any
 * of its eleven observed fields changes.
 */
class ListItemBinding private constructor(
        bindingComponent: BindingComponent?, root: View, bindings: Array<Any?>
) : BaseItemBinding(bindingComponent, root, bindings[10] as TextView, bindings[11] as TextView, bindings[13] as CardView, bindings[12] as FrameLayout, bindings[1] as AppCompatImageView, bindings[0] as FrameLayout) {
    // Bits 0x1..0x400 track the item's observed fields, 0x800 the item itself, 0x1000 a full rebind.
    var mDirtyFlags: Long = -1L

    /**
     * These views sit in slots 2 to 9 of the bindings array, in the order declared here.
     */
    val mImage: ImageView
    val container: RelativeLayout
    val mImageUrl: ImageView
    val mIconImage: ImageView
    val mAnimationView: LottieAnimationView
    val TitleText2: TextView
    val SubtitleText2: TextView
    val CountText: TextView

    /**
     * Builds the binding directly from an inflated root. mapBindings fills a 14-slot array, and
     * sViewsWithIds routes two view ids to slots 12 and 13, which the primary constructor casts to
     * FrameLayout and CardView.
     */
    constructor(bindingComponent: BindingComponent?, root: View) : this(bindingComponent, root, BindingUtils.mapBindings(bindingComponent, root, 14, null, sViewsWithIds))

    init {
        // Clears the tag of every bound view, both those inherited from BaseItemBinding and those
        // assigned below.
        this.titleText.setTag(null)
        this.subtitleText.setTag(null)
        this.leadingImage.setTag(null)
        this.mImage =  bindings[2] as ImageView
        this.mImage.setTag(null)
        this.container =  bindings[3] as RelativeLayout
        this.container.setTag(null)
        this.mImageUrl =  bindings[4] as ImageView
        this.mImageUrl.setTag(null)
        this.mIconImage =  bindings[5] as ImageView
        this.mIconImage.setTag(null)
        this.mAnimationView =  bindings[6] as LottieAnimationView
        this.mAnimationView.setTag(null)
        this.TitleText2 =  bindings[7] as TextView
        this.TitleText2.setTag(null)
        this.SubtitleText2 =  bindings[8] as TextView
        this.SubtitleText2.setTag(null)
        this.CountText =  bindings[9] as TextView
        this.CountText.setTag(null)
        this.trailingContainer.setTag(null)
        this.setRootTag(root)
        // Replaces the initial -1 mask with the full-rebind bit 0x1000 and requests the first
        // bind, so every view is set once before any field has changed.
        invalidateAll()
    }

    /**
     * Accepts only variable id 16 and routes it to bindItem. Any other id returns false and leaves
     * the binding untouched. A null passed for id 16 clears the item.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (16 == variableId) {
            bindItem(variable as TunerSettingsViewModel?)
        }
        else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * The item is stored before bit 0x800 is set, so the rebind that follows reads the new item.
     * Because 0x800 is part of every field group mask, all eleven fields are read again and
     * registered against the new item's observables.
     */
    override fun bindItem(Item: TunerSettingsViewModel?) {
        this.mItem = Item
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x800L
        }
        notifyPropertyChanged(16)
        super.requestRebind()
    }

    public override fun executeBindings() {
        var dirtyFlags = 0L
        // The mask is copied and zeroed under the lock. A change handler that fires during the
        // bind sets bits in the fresh mask for a later pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        // With a null item, every item?.field lookup below is null. The groups that test for null
        // then hide their views and blank their texts.
        val item = mItem
        // These locals keep their defaults when a group is not dirty. Each one is written to a
        // view only inside the same dirty check further down.
        var letterSpacing = 0.0f
        var mutedVisibility = 0
        var itemAccidental: Int? = null
        var hasAccidental = false
        var accidentalVisibility = 0
        var itemSelectedString: Int? = null
        var selectedStringVisibility = 0
        var itemConcertPitch: Int? = null
        var hasConcertPitch = false
        var concertPitchVisibility = 0
        var itemTuningOffset: Int? = null
        var hasTuningOffset = false
        var tuningOffsetVisibility = 0
        var itemReferenceFrequency: Int? = null
        var itemTuningPosition: Int? = null
        var tuningPositionVisibility = 0
        var itemInstrumentName: String? = null
        var instrumentNameVisibility = 0
        var itemTransposition: Int? = null
        var hasTransposition = false
        var transpositionVisibility = 0
        var itemNoteLabel: String? = null
        var hasNoteLabel = false
        var noteLabelVisibility = 0
        // 0x1fff covers the eleven field bits, the item bit 0x800 and the full-rebind bit 0x1000.
        // Each group below tests its own field bit plus those two. For example, a change to muted
        // alone sets 0x1, so only the first group runs and only leadingImage's visibility changes.
        if ((dirtyFlags and 0x1fffL) != 0L) {
            if ((dirtyFlags and 0x1801L) != 0L) {
                val muted = item?.muted
                // Registers this observable under index 0. onFieldChange later receives that same
                // index and sends it to onChangeItemMuted. Every group below uses the index whose
                // field bit is 1 shl index, such as index 4 for 0x10.
                updateLiveDataRegistration(0, muted)
                val itemMuted = BindingUtils.unboxBoolean(muted?.value)
                if ((dirtyFlags and 0x1801L) != 0L) {
                    // Bits above 0x1fff exist only in this local copy. They choose which derived
                    // texts are computed after the groups.
                    dirtyFlags = if (itemMuted) dirtyFlags or 0x400000000L else dirtyFlags or 0x200000000L
                }
                // 0 and 8 are View.VISIBLE and View.GONE, so the leading image shows only while
                // muted is true.
                mutedVisibility = if (itemMuted) 0 else 8
            }
            if ((dirtyFlags and 0x1802L) != 0L) {
                val accidental = item?.accidental
                updateLiveDataRegistration(1, accidental)
                itemAccidental = accidental?.value
                hasAccidental = itemAccidental != null
                if ((dirtyFlags and 0x1802L) != 0L) {
                    // 0x50000000 includes 0x10000000, the bit that later loads the accidental
                    // text. The absent case sets 0x28000000, which leaves that bit clear, so no
                    // resource lookup happens with a null id.
                    dirtyFlags = if (hasAccidental) dirtyFlags or 0x50000000L else dirtyFlags or 0x28000000L
                }
                accidentalVisibility = if (hasAccidental) 0 else 8
            }
            if ((dirtyFlags and 0x1804L) != 0L) {
                val selectedString = item?.selectedString
                updateLiveDataRegistration(2, selectedString)
                itemSelectedString = selectedString?.value
                val selectedStringMissing = itemSelectedString == null
                if ((dirtyFlags and 0x1804L) != 0L) {
                    dirtyFlags = if (selectedStringMissing) dirtyFlags or 0x40000L else dirtyFlags or 0x20000L
                }
                selectedStringVisibility = if (selectedStringMissing) 8 else 0
            }
            if ((dirtyFlags and 0x1808L) != 0L) {
                val concertPitch = item?.concertPitch
                updateLiveDataRegistration(3, concertPitch)
                itemConcertPitch = concertPitch?.value
                val concertPitchMissing = itemConcertPitch == null
                hasConcertPitch = itemConcertPitch != null
                if ((dirtyFlags and 0x1808L) != 0L) {
                    // Concert pitch sets two pairs of bits. Of these, only 0x4000000000, from the
                    // present case on the next check, is read later, to load its text.
                    dirtyFlags = if (concertPitchMissing) dirtyFlags or 0x40000000000L else dirtyFlags or 0x20000000000L
                }
                if ((dirtyFlags and 0x1808L) != 0L) {
                    dirtyFlags = if (hasConcertPitch) dirtyFlags or 0x4000000000L else dirtyFlags or 0x2000000000L
                }
                concertPitchVisibility = if (concertPitchMissing) 8 else 0
            }
            if ((dirtyFlags and 0x1810L) != 0L) {
                val tuningOffset = item?.tuningOffset
                updateLiveDataRegistration(4, tuningOffset)
                itemTuningOffset = tuningOffset?.value
                hasTuningOffset = itemTuningOffset != null
                if ((dirtyFlags and 0x1810L) != 0L) {
                    // 0x500000 includes 0x100000, which gates loading the tuning offset text
                    // further down.
                    dirtyFlags = if (hasTuningOffset) dirtyFlags or 0x500000L else dirtyFlags or 0x280000L
                }
                tuningOffsetVisibility = if (hasTuningOffset) 0 else 8
            }
            if ((dirtyFlags and 0x1820L) != 0L) {
                val referenceFrequency = item?.referenceFrequency
                updateLiveDataRegistration(5, referenceFrequency)
                // Reference frequency gets no null check and no visibility change. The value goes
                // to mIconImage as it is.
                itemReferenceFrequency = referenceFrequency?.value
            }
            if ((dirtyFlags and 0x1840L) != 0L) {
                // The image slot reads the field the dialog's image setters fill (getImage).
                val tuningPosition = item?.transposition
                updateLiveDataRegistration(6, tuningPosition)
                itemTuningPosition = tuningPosition?.value
                val tuningPositionMissing = itemTuningPosition == null
                if ((dirtyFlags and 0x1840L) != 0L) {
                    dirtyFlags = if (tuningPositionMissing) dirtyFlags or 0x10000000000L else dirtyFlags or 0x8000000000L
                }
                tuningPositionVisibility = if (tuningPositionMissing) 8 else 0
            }
            if ((dirtyFlags and 0x1880L) != 0L) {
                val instrumentName = item?.instrumentName
                updateLiveDataRegistration(7, instrumentName)
                itemInstrumentName = instrumentName?.value
                val instrumentNameMissing = itemInstrumentName == null
                if ((dirtyFlags and 0x1880L) != 0L) {
                    dirtyFlags = if (instrumentNameMissing) dirtyFlags or 0x1000000L else dirtyFlags or 0x800000L
                }
                instrumentNameVisibility = if (instrumentNameMissing) 8 else 0
            }
            if ((dirtyFlags and 0x1900L) != 0L) {
                // The message text reads the field the dialog's text setters fill (getTitle).
                val transposition = item?.tuningPosition
                updateLiveDataRegistration(8, transposition)
                itemTransposition = transposition?.value
                val transpositionMissing = itemTransposition == null
                hasTransposition = itemTransposition != null
                if ((dirtyFlags and 0x1900L) != 0L) {
                    dirtyFlags = if (transpositionMissing) dirtyFlags or 0x4000000L else dirtyFlags or 0x2000000L
                }
                if ((dirtyFlags and 0x1900L) != 0L) {
                    // Only 0x100000000, set when transposition is present, is read later to load
                    // SubtitleText2's text.
                    dirtyFlags = if (hasTransposition) dirtyFlags or 0x100000000L else dirtyFlags or 0x80000000L
                }
                transpositionVisibility = if (transpositionMissing) 8 else 0
            }
            if ((dirtyFlags and 0x1a00L) != 0L) {
                val noteLabel = item?.noteLabel
                updateLiveDataRegistration(9, noteLabel)
                itemNoteLabel = noteLabel?.value
                hasNoteLabel = itemNoteLabel != null
                val noteLabelMissing = itemNoteLabel == null
                if ((dirtyFlags and 0x1a00L) != 0L) {
                    dirtyFlags = if (hasNoteLabel) dirtyFlags or 0x4000L else dirtyFlags or 0x2000L
                }
                if ((dirtyFlags and 0x1a00L) != 0L) {
                    dirtyFlags = if (noteLabelMissing) dirtyFlags or 0x1000000000L else dirtyFlags or 0x800000000L
                }
                noteLabelVisibility = if (noteLabelMissing) 8 else 0
            }
            if ((dirtyFlags and 0x1c00L) != 0L) {
                val tunerEnabled = item?.tunerEnabled
                updateLiveDataRegistration(10, tunerEnabled)
                val itemTunerEnabled = BindingUtils.unboxBoolean(tunerEnabled?.value)
                if ((dirtyFlags and 0x1c00L) != 0L) {
                    dirtyFlags = if (itemTunerEnabled) dirtyFlags or 0x10000L else dirtyFlags or 0x8000L
                }
                // Letter spacing stays 0 unless tunerEnabled is true. Turning it off therefore
                // resets TitleText2 to normal spacing on the next bind.
                if (itemTunerEnabled) {
                    letterSpacing = 0.3f
                }
            }
        }
        var tuningOffsetText: CharSequence? = null
        if ((dirtyFlags and 0x100000L) != 0L) {
            // Passes the tuning offset value to Context.getText as a string resource id. The
            // 0x100000 bit is set only when that value was non-null in this pass.
            tuningOffsetText = root.context.getText(BindingUtils.unboxInt(itemTuningOffset))
        }
        val noteLabelDirty = (dirtyFlags and 0x1a00L) != 0L
        var noteLabelText: String? = null
        if (noteLabelDirty) {
            // A missing note label becomes an empty string rather than null, and CountText is
            // hidden in the same pass.
            noteLabelText = if (hasNoteLabel) itemNoteLabel else ""
        }
        var concertPitchText: CharSequence? = null
        if ((dirtyFlags and 0x4000000000L) != 0L) {
            concertPitchText = root.context.getText(BindingUtils.unboxInt(itemConcertPitch))
        }
        var accidentalText: CharSequence? = null
        if ((dirtyFlags and 0x10000000L) != 0L) {
            accidentalText = root.context.getText(BindingUtils.unboxInt(itemAccidental))
        }
        var transpositionText: CharSequence? = null
        if ((dirtyFlags and 0x100000000L) != 0L) {
            transpositionText = root.context.getText(BindingUtils.unboxInt(itemTransposition))
        }
        val tuningOffsetDirty = (dirtyFlags and 0x1810L) != 0L
        // Null when the group is clean, but then it is never applied. When the group is dirty and
        // the offset is missing, an empty string clears the old text.
        val subtitleText: CharSequence? = if (tuningOffsetDirty) (if (hasTuningOffset) tuningOffsetText else "") else null
        val accidentalDirty = (dirtyFlags and 0x1802L) != 0L
        // accidentalText already holds the loaded text when the value is present. Otherwise it is
        // replaced by an empty string. When the group is clean it becomes null and is not used.
        if (accidentalDirty) {
            if (!hasAccidental) {
                accidentalText = ""
            }
        } else {
            accidentalText = null
        }
        val transpositionDirty = (dirtyFlags and 0x1900L) != 0L
        if (transpositionDirty) {
            if (!hasTransposition) {
                transpositionText = ""
            }
        } else {
            transpositionText = null
        }
        val concertPitchDirty = (dirtyFlags and 0x1808L) != 0L
        // Same pattern as the subtitle: loaded text when concert pitch is present, an empty string
        // when it is missing, null when the group is clean.
        val concertPitchLabel: CharSequence? = if (concertPitchDirty) (if (hasConcertPitch) concertPitchText else "") else null
        if (accidentalDirty) {
            // titleText shows the accidental text and subtitleText the tuning offset text. Each
            // view is hidden when its value is null.
            TextBindingAdapters.setText(this.titleText, accidentalText)
            this.titleText.visibility = accidentalVisibility
        }
        if (tuningOffsetDirty) {
            TextBindingAdapters.setText(this.subtitleText, subtitleText)
            this.subtitleText.visibility = tuningOffsetVisibility
        }
        if ((dirtyFlags and 0x1801L) != 0L) {
            this.leadingImage.visibility = mutedVisibility
        }
        if ((dirtyFlags and 0x1840L) != 0L) {
            // mImage receives the tuning position through setImageResId and is hidden when that
            // value is null.
            setImageResId(this.mImage, itemTuningPosition)
            this.mImage.visibility = tuningPositionVisibility
        }
        if ((dirtyFlags and 0x1880L) != 0L) {
            this.container.visibility = instrumentNameVisibility
            // The container is hidden when the instrument name is null. The name is passed to
            // setImageUrl for mImageUrl in either case.
            setImageUrl(this.mImageUrl, null, null, itemInstrumentName, false, false)
        }
        if ((dirtyFlags and 0x1820L) != 0L) {
            setImageResId(this.mIconImage, itemReferenceFrequency)
        }
        if ((dirtyFlags and 0x1804L) != 0L) {
            this.mAnimationView.visibility = selectedStringVisibility
            val view = this.mAnimationView
            // setAnimation is skipped for null. The view is then only hidden and keeps whatever
            // animation it last loaded.
            if (itemSelectedString != null) {
                view.setAnimation(itemSelectedString)
            }
        }
        if (concertPitchDirty) {
            TextBindingAdapters.setText(this.TitleText2, concertPitchLabel)
            this.TitleText2.visibility = concertPitchVisibility
        }
        // setLetterSpacing is available only from API 21, so older devices skip this step.
        if ((dirtyFlags and 0x1c00L) != 0L && BindingUtils.SDK_INT >= 21) {
            this.TitleText2.setLetterSpacing(letterSpacing)
        }
        if (transpositionDirty) {
            TextBindingAdapters.setText(this.SubtitleText2, transpositionText)
            this.SubtitleText2.visibility = transpositionVisibility
        }
        if (noteLabelDirty) {
            // CountText shows the note label, or an empty string and GONE when the label is
            // missing.
            TextBindingAdapters.setText(this.CountText, noteLabelText)
            this.CountText.visibility = noteLabelVisibility
        }
    }

    /**
     * Overwrites the mask instead of OR-ing into it. 0x1000 alone is enough, because every group
     * mask in executeBindings includes it.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1000L
        }
        super.requestRebind()
    }

    /**
     * Any set bit counts as pending, including a single field bit still waiting for its rebind.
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
     * localFieldId is the index that executeBindings passed to updateRegistration for that field.
     * Indices outside 0 to 10 return false.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeItemMuted(`object` as MutableLiveData<*>?, fieldId)
            }
            1 -> {
                return onChangeItemAccidental(`object` as MutableLiveData<*>?, fieldId)
            }
            2 -> {
                return onChangeItemSelectedString(`object` as MutableLiveData<*>?, fieldId)
            }
            3 -> {
                return onChangeItemConcertPitch(`object` as MutableLiveData<*>?, fieldId)
            }
            4 -> {
                return onChangeItemTuningOffset(`object` as MutableLiveData<*>?, fieldId)
            }
            5 -> {
                return onChangeItemReferenceFrequency(`object` as MutableLiveData<*>?, fieldId)
            }
            6 -> {
                return onChangeItemTuningPosition(`object` as MutableLiveData<*>?, fieldId)
            }
            7 -> {
                return onChangeItemInstrumentName(`object` as MutableLiveData<*>?, fieldId)
            }
            8 -> {
                return onChangeItemTransposition(`object` as MutableLiveData<*>?, fieldId)
            }
            9 -> {
                return onChangeItemNoteLabel(`object` as MutableLiveData<*>?, fieldId)
            }
            10 -> {
                return onChangeItemTunerEnabled(`object` as MutableLiveData<*>?, fieldId)
            }
        }
        return false
    }

    /**
     * Only fieldId 0 marks the field dirty. It sets bit 0x1, which executeBindings tests through
     * mask 0x1801. Other field ids return false and change nothing. The handlers below follow the
     * same pattern with bits 0x2 to 0x400.
     */
    private fun onChangeItemMuted(Observable: MutableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeItemAccidental(Observable: MutableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    private fun onChangeItemSelectedString(Observable: MutableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    private fun onChangeItemConcertPitch(Observable: MutableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    private fun onChangeItemTuningOffset(Observable: MutableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    private fun onChangeItemReferenceFrequency(Observable: MutableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
            }
            return true
        }
        return false
    }

    private fun onChangeItemTuningPosition(Observable: MutableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x40L
            }
            return true
        }
        return false
    }

    private fun onChangeItemInstrumentName(Observable: MutableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x80L
            }
            return true
        }
        return false
    }

    private fun onChangeItemTransposition(Observable: MutableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x100L
            }
            return true
        }
        return false
    }

    private fun onChangeItemNoteLabel(Observable: MutableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x200L
            }
            return true
        }
        return false
    }

    /**
     * Sets 0x400, the last field bit. It is tested through 0x1c00 and affects only TitleText2's
     * letter spacing.
     */
    private fun onChangeItemTunerEnabled(Observable: MutableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x400L
            }
            return true
        }
        return false
    }

    /**
     * Shared by all instances and passed to mapBindings by the secondary constructor. It maps two
     * view ids to array slots 12 and 13.
     */
    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(2131362280, 12)
            sViewsWithIds.put(2131362027, 13)
        }
    }

}
