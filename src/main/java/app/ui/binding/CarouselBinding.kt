/*
 * Feeds a ViewPager2 with the CarouselItem list held as LiveData in a TroubleshootViewModel. A new
 * owner, a new view model, a change of the observed items, or invalidateAll each sets a dirty bit
 * and requests a rebind. executeBindings then re-registers the items LiveData and hands its
 * current list to the pager's DataBoundRecyclerAdapter, creating that adapter on first use.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingComponent
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.viewpager2.widget.ViewPager2
import app.carousel.CarouselItem
import app.carousel.DataBoundRecyclerAdapter
import app.troubleshoot.TroubleshootViewModel

class CarouselBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    captionText: ImageView,
    captionView: TextView,
    content: TextView,
    contentType: CardView,
    divider: FrameLayout,
    dividerAbove: FrameLayout,
    pager: ViewPager2
) : CardPagerBinding(
    bindingComponent,
    root,
    captionText,
    captionView,
    content,
    contentType,
    divider,
    dividerAbove,
    pager
) {
    /**
     * Static table pairing view ids with binding slots 2 to 6, shared by all instances.
     */
    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(2131362280, 2)
            sViewsWithIds.put(2131362027, 3)
            sViewsWithIds.put(2131361963, 4)
            sViewsWithIds.put(2131361974, 5)
            sViewsWithIds.put(2131361981, 6)
        }
    }

    // Bit 0 marks changed items, bit 1 a new owner, bit 2 a new view model, bit 3 a full rebind.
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
    override fun invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x8L
        }
        requestRebind()
    }
    /**
     * Only local field 0, the view model's items LiveData, is observed. A change with fieldId 0
     * sets bit 0.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangePagerViewModelItems(`object` as LiveData<*>?, fieldId)
            }
        }
        return false
    }
    private fun onChangePagerViewModelItems(
        pagerViewModelItems: LiveData<*>?,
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
    /**
     * Id 8 sets the owner and id 16 the view model, each through its setter so the dirty bit and
     * the rebind follow. Other ids return false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        if (8 == variableId) {
            setLifecycleOwner(variable as LifecycleOwner?)
        }
        else {
            if (16 != variableId) {
                return false
            }
            setPagerViewModel(variable as TroubleshootViewModel?)
        }
        return true
    }
    /**
     * The owner reaches the pager only when a new adapter is built. A later owner change triggers
     * a rebind but does not reach an adapter that already exists.
     */
    override fun setLifecycleOwner(owner: LifecycleOwner?) {
        super.setLifecycleOwner(owner)
        this.lifecycleOwner = owner
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2L
        }
        notifyPropertyChanged(8)
        super.requestRebind()
    }
    override fun setPagerViewModel(pagerViewModel: TroubleshootViewModel?) {
        this.pagerViewModel = pagerViewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x4L
        }
        notifyPropertyChanged(16)
        super.requestRebind()
    }
    override fun executeBindings() {
        var flags = 0L
        synchronized(this) {
            flags = dirtyFlags
            dirtyFlags = 0L
        }
        val pagerOwner = lifecycleOwner
        val troubleShootViewModel = pagerViewModel
        // The mask 0xf covers all four bits. Any change, even a new owner alone (flags 0x2),
        // re-reads the items and resubmits the list.
        val itemsFlags = flags and 0xfL
        var items: ArrayList<CarouselItem>? = null

        if (itemsFlags != 0L) {
            val itemsData = troubleShootViewModel?.items
            updateLiveDataRegistration(0, itemsData)
            items = itemsData?.value
        }
        if (itemsFlags != 0L) {
            val viewPager = pager
            // A null list, from a missing view model or an unset LiveData, leaves the pager's
            // adapter and its contents untouched.
            if (items != null) {
                // This is a safe cast: an adapter of any other type counts as missing and is
                // replaced by a new DataBoundRecyclerAdapter.
                val adapter = viewPager.adapter as? DataBoundRecyclerAdapter
                if (adapter != null) {
                    adapter.submitList(items)
                } else {
                    // No adapter yet: create one bound to the owner, then submit.
                    viewPager.adapter = DataBoundRecyclerAdapter(pagerOwner, false, null, null)
                    (viewPager.adapter as DataBoundRecyclerAdapter).submitList(items)
                }
            }
        }
    }
}
