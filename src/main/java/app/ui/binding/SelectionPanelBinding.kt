/*
 * Binds a MetronomeViewModel, a RecyclerView adapter and a lifecycle owner to a panel with two
 * lists, a bpm label, a row-count label and several icons, and turns clicks on that panel into
 * changes on the model. Setters and LiveData change callbacks only OR bits into mDirtyFlags under
 * the object lock and request a rebind. executeBindings later takes and clears those bits,
 * re-registers the LiveData fields the bits touch, reads their values and updates only the views
 * whose masks overlap. Bits 0x1 to 0x10 stand for subBeatsState, bpm, beatsState, isPlaying and
 * beatsPerBar, 0x20 to 0x80 for adapter, lifecycle owner and model, and 0x100 for a full refresh.
 * The add, remove and toggle listeners change the model's LiveData directly, which feeds back into
 * the bits through onFieldChange.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.binding.bindRecyclerView
import app.click.IndexClickListener
import androidx.databinding.DataBindingComponent as BindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter as TextBindingAdapters
import app.metronome.ExpandableRowState
import app.metronome.MetronomeViewModel
import app.metronome.SubBeatsUiModel

/**
 * The private form expects the slot array that has already been mapped. Slot 0 is the root
 * ConstraintLayout, and each slot from 1 to 12 becomes one of the base class's views through the
 * casts below, so reordering the layout's views means changing these indices.
 */
class SelectionPanelBinding private constructor(
    bindingComponent: BindingComponent?,
    view: View,
    bindings: Array<Any?>
) : BaseListBinding(
    bindingComponent, view,
    bindings[4] as ImageView, bindings[3] as ImageView, bindings[12] as ImageView,
    bindings[5] as FrameLayout, bindings[9] as FrameLayout, bindings[6] as TextView,
    bindings[11] as ImageView, bindings[10] as ImageView, bindings[1] as RecyclerView,
    bindings[8] as RecyclerView, bindings[7] as TextView, bindings[2] as TextView
), IndexClickListener.IndexCallback {
    /**
     * These listeners are created on the first rebind that sees a non-null model and are then
     * reused. executeBindings only repoints their mViewModel, so the same instance stays attached
     * to its view when the model changes.
     */
    var mAddListener: AddClickListener? = null
    var mToggleListener: ToggleClickListener? = null
    var mRemoveListener: RemoveClickListener? = null
    /**
     * Holds the pending change bits and is only touched inside synchronized(this). It starts as
     * all ones, but the init block replaces it with 0x100 through invalidateAll.
     */
    var mDirtyFlags: Long = -1L
    /**
     * Index 2 reaches onIndexClicked, which raises the bpm; this callback is attached to
     * headerText.
     */
    val mCallback3: IndexClickListener
    /**
     * Index 1 lowers the bpm; this callback is attached to firstContainer.
     */
    val mCallback2: IndexClickListener

    /**
     * The index callbacks are built before invalidateAll, so the first executeBindings, which sees
     * bit 0x100, finds them ready to attach.
     */
    init {
        firstIcon.tag = null
        secondIcon.tag = null
        firstContainer.tag = null
        secondContainer.tag = null
        headerText.tag = null
        fourthIcon.tag = null
        fifthIcon.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        firstList.tag = null
        secondList.tag = null
        thirdLabel.tag = null
        secondLabel.tag = null
        setRootTag(view)
        mCallback3 = IndexClickListener(this, 2)
        mCallback2 = IndexClickListener(this, 1)
        invalidateAll()
    }

    /**
     * Maps 13 slots from the inflated view with sViewsWithIds, then delegates to the private
     * constructor.
     */
    constructor(bindingComponent: BindingComponent?, view: View) : this(
        bindingComponent, view,
        ViewDataBinding.mapBindings(bindingComponent, view, 13, null, sViewsWithIds)
    )

    /**
     * Routes a variable by id: 5 is the adapter, 8 the lifecycle owner and 16 the model. Any other
     * id changes nothing and returns false, so the caller can tell that it was not consumed.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (5 == variableId) {
            setAdapter(variable as RecyclerView.LayoutManager?)
        } else if (8 == variableId) {
            setViewLifecycleOwner(variable as LifecycleOwner?)
        } else if (16 == variableId) {
            setFilter(variable as MetronomeViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * All three setters follow the same order: store the field, OR in its bit under the lock, then
     * notify and request a rebind, so the next pass sees both the value and its bit. The adapter
     * is bit 0x20 and only affects firstList.
     */
    override fun setAdapter(
        adapter: RecyclerView.LayoutManager?
    ) {
        mAdapter = adapter
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
        }
        notifyPropertyChanged(5)
        requestRebind()
    }

    /**
     * The lifecycle owner is bit 0x40; both list bindings receive it, which is why both list masks
     * include this bit.
     */
    override fun setViewLifecycleOwner(
        lifecycleOwner: LifecycleOwner?
    ) {
        mViewLifecycleOwner = lifecycleOwner
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x40L
        }
        notifyPropertyChanged(8)
        requestRebind()
    }

    /**
     * The model is bit 0x80, which is part of every mask in executeBindings, so a new model
     * refreshes every view and re-registers all five LiveData fields.
     */
    override fun setFilter(filter: MetronomeViewModel?) {
        mFilter = filter
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x80L
        }
        notifyPropertyChanged(16)
        requestRebind()
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration: 0 subBeatsState, 1 bpm, 2
     * beatsState, 3 isPlaying, 4 beatsPerBar. It returns true only when a bit was marked.
     */
    public override fun onFieldChange(
        localFieldId: Int, variable: Any?, fieldId: Int
    ): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeFilterSubBeatsState(
                    variable as MutableLiveData<*>?,
                    fieldId
                )
            }
            1 -> {
                return onChangeFilterBpm(
                    variable as MutableLiveData<*>?,
                    fieldId
                )
            }
            2 -> {
                return onChangeFilterBeatsState(
                    variable as MutableLiveData<*>?,
                    fieldId
                )
            }
            3 -> {
                return onChangeFilterIsPlaying(
                    variable as MutableLiveData<*>?,
                    fieldId
                )
            }
            4 -> {
                return onChangeFilterBeatsPerBar(
                    variable as MediatorLiveData<*>?,
                    fieldId
                )
            }
        }
        return false
    }

    /**
     * Each change handler marks its field's bit only when fieldId is 0 and leaves reading the new
     * value to executeBindings; other field ids are ignored.
     */
    private fun onChangeFilterSubBeatsState(
        filterSubBeatsState: MutableLiveData<*>?, fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeFilterBpm(
        filterBpm: MutableLiveData<*>?, fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    private fun onChangeFilterBeatsState(
        filterBeatsState: MutableLiveData<*>?, fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    private fun onChangeFilterIsPlaying(
        filterIsPlaying: MutableLiveData<*>?, fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    /**
     * beatsPerBar feeds only firstList, through mask 0x1f4.
     */
    private fun onChangeFilterBeatsPerBar(
        filterBeatsPerBar: MediatorLiveData<*>?, fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    /**
     * Reads the pending bits once and then works in two phases. It computes values only for the
     * bits that are set, then writes them into views under the same masks. Locals left at their
     * defaults stand for a missing model or value.
     */
    public override fun executeBindings() {
        var filterBeatsState: List<ExpandableRowState>? = null
        var filterBeatsPerBarGetValue: Int? = null
        var isIsPlayingViewVISIBLEViewGONE = 0
        var isIsPlayingViewVISIBLEViewGONE1 = 0
        var isIsPlayingViewVISIBLEViewGONE2 = 0
        var isIsPlayingViewVISIBLEViewGONE3 = 0
        var filterBpmGetValueToString: String? = null
        var filterSubBeatsStateGetValue: List<SubBeatsUiModel>? = null
        var filterBeatsStateGetValueSizeToString: String? = null
        var addListener: AddClickListener? = null
        var toggleListener: ToggleClickListener? = null
        var removeListener: RemoveClickListener? = null
        var dirtyFlags: Long
        // The bits are taken and cleared under the lock, so a LiveData change that lands while
        // views are being written sets fresh bits and schedules another pass instead of being
        // wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val adapter = mAdapter
        val lifecycleOwner = mViewLifecycleOwner
        val filter = mFilter
        // 0x1f4 combines full refresh, model, owner, adapter, beatsPerBar and beatsState, which is
        // everything firstList depends on.
        val beatsDirtyFlags = dirtyFlags and 0x1f4L
        // 0x1ff covers every bit that can be set, so this block is skipped only when nothing is
        // pending.
        if (dirtyFlags and 0x1ffL != 0L) {
            // 0x1c1 combines refresh, model, owner and subBeatsState. Slot 0 is re-registered with
            // the current model's field, so later changes to it arrive as slot 0 in onFieldChange.
            if (dirtyFlags and 0x1c1L != 0L) {
                val filterSubBeatsState = filter?.subBeatsState
                updateLiveDataRegistration(0, filterSubBeatsState)
                filterSubBeatsStateGetValue = filterSubBeatsState?.value
            }
            // The listeners depend only on the model, hence mask 0x180. With a null model this
            // block is skipped and the three locals stay null, so the views below receive a null
            // click listener.
            if (dirtyFlags and 0x180L != 0L && filter != null) {
                addListener = mAddListener
                if (addListener == null) {
                    addListener = AddClickListener()
                    mAddListener = addListener
                }
                addListener.mViewModel = filter
                toggleListener = mToggleListener
                if (toggleListener == null) {
                    toggleListener = ToggleClickListener()
                    mToggleListener = toggleListener
                }
                toggleListener.mViewModel = filter
                removeListener = mRemoveListener
                if (removeListener == null) {
                    removeListener = RemoveClickListener()
                    mRemoveListener = removeListener
                }
                removeListener.mViewModel = filter
            }
            // 0x182 means bpm or model changed. The label shows the value's toString, or null text
            // when the model or the value is null.
            if (dirtyFlags and 0x182L != 0L) {
                val filterBpm = filter?.bpm
                updateLiveDataRegistration(1, filterBpm)
                val filterBpmGetValue = filterBpm?.value
                filterBpmGetValueToString = filterBpmGetValue?.toString()
            }
            if (beatsDirtyFlags != 0L) {
                val filterBeatsStateLiveData = filter?.beatsState
                val filterBeatsPerBar = filter?.beatsPerBar
                updateLiveDataRegistration(2, filterBeatsStateLiveData)
                updateLiveDataRegistration(4, filterBeatsPerBar)
                filterBeatsState = filterBeatsStateLiveData?.value
                filterBeatsPerBarGetValue = filterBeatsPerBar?.value
                // The row count drives two icons and a label, and a null list counts as 0. For
                // example, 2 rows hide the remove icon, show the add icon and set the label to
                // "2"; 12 rows show remove and hide add.
                val rowsDirtyFlags = dirtyFlags and 0x184L
                if (rowsDirtyFlags != 0L) {
                    var size = 0
                    if (filterBeatsState != null) {
                        size = filterBeatsState.size
                    }
                    val filterBeatsStateGetValueSizeLessThan12 = size < 12
                    val filterBeatsStateGetValueSizeMoreThan2 = size > 2
                    filterBeatsStateGetValueSizeToString = size.toString()
                    if (rowsDirtyFlags != 0L) {
                        dirtyFlags = if (filterBeatsStateGetValueSizeLessThan12) {
                            dirtyFlags or 65536L
                        } else {
                            dirtyFlags or 32768L
                        }
                    }
                    if (dirtyFlags and 0x184L != 0L) {
                        dirtyFlags = if (filterBeatsStateGetValueSizeMoreThan2) {
                            dirtyFlags or 1024L
                        } else {
                            dirtyFlags or 512L
                        }
                    }
                    // 0 is View.VISIBLE and 8 is View.GONE. The add icon (secondIcon) shows only
                    // below 12 rows, and the remove icon (firstIcon) only above 2 rows.
                    isIsPlayingViewVISIBLEViewGONE1 =
                        if (filterBeatsStateGetValueSizeLessThan12) 0 else 8
                    isIsPlayingViewVISIBLEViewGONE3 =
                        if (filterBeatsStateGetValueSizeMoreThan2) 0 else 8
                }
            }
            // 0x188 means isPlaying or model changed.
            val playingDirtyFlags = dirtyFlags and 0x188L
            if (playingDirtyFlags != 0L) {
                val filterIsPlaying = filter?.isPlaying
                updateLiveDataRegistration(3, filterIsPlaying)
                val filterIsPlayingGetValue = ViewDataBinding.safeUnbox(filterIsPlaying?.value)
                if (playingDirtyFlags != 0L) {
                    dirtyFlags = if (filterIsPlayingGetValue) {
                        dirtyFlags or 20480L
                    } else {
                        dirtyFlags or 10240L
                    }
                }
                // The two icons take opposite values, so fourthIcon shows while playing, fifthIcon
                // while stopped, and exactly one of the pair is visible.
                isIsPlayingViewVISIBLEViewGONE2 = if (filterIsPlayingGetValue) 0 else 8
                isIsPlayingViewVISIBLEViewGONE = if (filterIsPlayingGetValue) 8 else 0
            }
        }
        // In the second phase, each write is guarded by the same mask as the value it uses, so a
        // view whose inputs did not change keeps its current state.
        if (dirtyFlags and 0x180L != 0L) {
            firstIcon.setOnClickListener(removeListener)
            secondIcon.setOnClickListener(addListener)
            secondContainer.setOnClickListener(toggleListener)
        }
        if (dirtyFlags and 0x184L != 0L) {
            firstIcon.visibility = isIsPlayingViewVISIBLEViewGONE3
            secondIcon.visibility = isIsPlayingViewVISIBLEViewGONE1
            TextBindingAdapters.setText(secondLabel, filterBeatsStateGetValueSizeToString)
        }
        // Only a full refresh attaches the index callbacks. They read mFilter when clicked, so a
        // model change needs no rebind for them.
        if (dirtyFlags and 0x100L != 0L) {
            firstContainer.setOnClickListener(mCallback2)
            headerText.setOnClickListener(mCallback3)
        }
        if (dirtyFlags and 0x188L != 0L) {
            fourthIcon.visibility = isIsPlayingViewVISIBLEViewGONE2
            fifthIcon.visibility = isIsPlayingViewVISIBLEViewGONE
        }
        // firstList receives the beat rows, beatsPerBar and the adapter from setAdapter. An
        // adapter change alone (0x20) rebinds this list but not secondList.
        if (dirtyFlags and 0x1f4L != 0L) {
            firstList.bindRecyclerView(
                filterBeatsState,
                lifecycleOwner,
                filterBeatsPerBarGetValue,
                adapter,
                1,
                null,
                null,
                false
            )
        }
        // secondList receives the sub-beat models with no adapter and no beatsPerBar value.
        if (dirtyFlags and 0x1c1L != 0L) {
            secondList.bindRecyclerView(
                filterSubBeatsStateGetValue, lifecycleOwner, null, null, 0, null, null, false
            )
        }
        if (dirtyFlags and 0x182L != 0L) {
            TextBindingAdapters.setText(thirdLabel, filterBpmGetValueToString)
        }
    }

    /**
     * Returns true while any bit, including the initial 0x100, is still waiting for
     * executeBindings.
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
     * Replaces the bits rather than ORing them; 0x100 alone is enough because every mask contains
     * it.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 256L
        }
        requestRebind()
    }

    /**
     * Index 1 lowers the bpm and index 2 raises it. Any other index does nothing, and so does a
     * click while no model is set.
     */
    override fun onIndexClicked(index: Int) {
        if (index != 1) {
            if (index == 2) {
                val filter = mFilter
                filter?.increaseBpm()
            }
        } else {
            val filter = mFilter
            filter?.decreaseBpm()
        }
    }

    /**
     * Builds a new list, so the value written to beatsState is a different instance from the
     * current one. The row objects themselves are shared, so the expandEnabled loop also changes
     * rows held by the old list.
     */
    class AddClickListener : View.OnClickListener {
        var mViewModel: MetronomeViewModel? = null
        override fun onClick(view: View) {
            // executeBindings sets mViewModel right after creating the listener and before
            // attaching it, so clicks from bound views find it set.
            val viewModel = mViewModel!!
            val beatsState = viewModel.beatsState
            val rows = beatsState.value
            val newRows = rows?.toMutableList()
            if (newRows != null) {
                // The flag is computed from the size before the add. Growing from 4 to 5 or from 5
                // to 6 passes true; growing from 6 to 7 passes false.
                newRows.add(ExpandableRowState(newRows.size < 6))
            }
            // With six rows the flag is cleared on every row.
            if (newRows != null && newRows.size == 6) {
                for (row in newRows) {
                    row.expandEnabled.value = false
                }
            }
            // A null current list stays null: nothing is added and null is written back.
            beatsState.value = newRows
        }
    }

    class ToggleClickListener : View.OnClickListener {
        var mViewModel: MetronomeViewModel? = null
        override fun onClick(view: View) {
            val viewModel = mViewModel!!
            val isPlaying = viewModel.isPlaying
            val playing = isPlaying.value
            // A null value counts as stopped, so the first click sets isPlaying to true.
            isPlaying.value = !(playing ?: false)
        }
    }

    class RemoveClickListener : View.OnClickListener {
        var mViewModel: MetronomeViewModel? = null
        override fun onClick(view: View) {
            val viewModel = mViewModel!!
            val beatsState = viewModel.beatsState
            val rows = beatsState.value
            val newRows = rows?.toMutableList()
            if (newRows != null) {
                // removeLastOrNull leaves an empty list unchanged.
                newRows.removeLastOrNull()
            }
            // Dropping below six rows sets the flag on every row again.
            if (newRows != null && newRows.size == 5) {
                // Only the step from 6 rows to 5 runs this loop. Going from 7 to 6 does not, so
                // the rows stay disabled until the count is back at 5.
                for (row in newRows) {
                    row.expandEnabled.value = true
                }
            }
            beatsState.value = newRows
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            // The single entry pairs a key with slot 12, the slot the constructor casts to the
            // third ImageView it passes to BaseListBinding.
            sViewsWithIds.put(2131361963, 12)
        }
    }
}
