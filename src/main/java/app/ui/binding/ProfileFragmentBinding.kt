/*
 * Binds an account screen's views to an AccountViewModel held in uiState. The status LiveData
 * drives the submit button's loading state and the progress bar's visibility, the model's message
 * fills statusText3, and a submit click launches OnClickLogoutJob. Changes are recorded as bits in
 * dirtyFlags under a lock, and executeBindings later reads and clears them to decide which views
 * to update. bindUiState sets bit 1, a status change reported through onFieldChange sets bit 0,
 * and invalidateAll sets bit 2, which forces every update.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import app.click.IndexClickListener
import kotlinx.coroutines.launch
import app.settings.account.AccountViewModel
import app.settings.account.OnClickLogoutJob
import com.google.android.material.switchmaterial.SwitchMaterial
import com.lorsaria.amped.core.customviews.LoadingButton
import androidx.databinding.adapters.TextViewBindingAdapter as TextBindingAdapters
import androidx.databinding.DataBindingComponent as BindingComponent
import app.databinding.BindingUtils

/**
 * Slots of objects are cast and passed in the order ActionPanelBinding's parameters expect, and
 * one argument is always null. Slots 2 and 3 are kept here as progressBar and statusText3.
 */
class ProfileFragmentBinding private constructor(
    bindingComponent: BindingComponent?,
    root: View,
    objects: Array<Any?>
) : ActionPanelBinding(
    bindingComponent,
    root,
    objects[26] as TextView?,
    objects[1] as LoadingButton?,
    objects[10] as AppCompatButton?,
    objects[21] as AppCompatButton?,
    objects[0] as ConstraintLayout?,
    objects[6] as View?,
    objects[14] as View?,
    objects[19] as View?,
    objects[22] as View?,
    objects[25] as View?,
    objects[11] as View?,
    null,
    objects[17] as TextView?,
    objects[18] as TextView?,
    objects[15] as TextView?,
    objects[16] as LinearLayout?,
    objects[4] as AppCompatImageView?,
    objects[12] as TextView?,
    objects[13] as AppCompatButton?,
    objects[27] as ComposeView?,
    objects[9] as TextView?,
    objects[24] as SwitchMaterial?,
    objects[5] as TextView?,
    objects[8] as TextView?,
    objects[23] as TextView?,
    objects[20] as AppCompatButton?,
    objects[7] as TextView?
), IndexClickListener.IndexCallback {
    // bit 0: status LiveData changed, bit 1: uiState set, bit 2: full rebind
    @JvmField
    var dirtyFlags: Long = -1L

    @JvmField
    val progressBar: ProgressBar

    @JvmField
    val statusText3: TextView

    /**
     * It is created with index 1 and this binding as its target, so a click calls back into
     * onIndexClicked.
     */
    @JvmField
    val clickListener: IndexClickListener

    /**
     * dirtyFlags starts at -1, with every bit set, and invalidateAll at the end replaces it with
     * 4. clickListener is created before that call so it exists when a binding pass attaches it.
     */
    init {
        this.submitButton.setTag(null)
        this.contentLayout.setTag(null)
        this.progressBar = objects[2] as ProgressBar
        this.progressBar.setTag(null)
        this.statusText3 = objects[3] as TextView
        this.statusText3.setTag(null)
        setRootTag(root)
        this.clickListener = IndexClickListener(this, 1)
        invalidateAll()
    }

    constructor(bindingComponent: BindingComponent?, root: View) : this(bindingComponent, root, BindingUtils.mapBindings(bindingComponent, root, 29, null, idIndexMap))

    /**
     * Returns true only when pos is 16, the uiState variable id, after binding it. Any other id
     * returns false.
     */
    override fun setVariable(pos: Int, viewState: Any?): Boolean {
        var err: Boolean
        if (16 == pos) {
            this.bindUiState(viewState as AccountViewModel?)
            err = true
        } else {
            err = false
        }
        return err
    }

    /**
     * Bit 1 is ORed in under the lock so it merges with bits set by other threads. For example,
     * flags 1 become 3, and the next pass refreshes both the status views and statusText3.
     */
    override fun bindUiState(viewModel: AccountViewModel?) {
        this.uiState = viewModel
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 2L
        }
        notifyPropertyChanged(16)
        requestRebind()
    }

    /**
     * Does nothing while uiState is null. Otherwise the logout job runs in the view model's scope.
     */
    override fun onIndexClicked(index: Int) {
        val viewModel: AccountViewModel? = this.uiState
        if (viewModel != null) {
            viewModel.viewModelScope.launch { OnClickLogoutJob(viewModel)() }
        }
    }

    override fun executeBindings() {
        // Flags are read and zeroed in one locked step, so a change arriving during this pass sets
        // fresh bits for the next pass rather than being lost.
        val flags = synchronized(this) {
            val pending = this.dirtyFlags
            this.dirtyFlags = 0L
            pending
        }
        val current = this.uiState
        // Any of the three bits re-reads status, but only bits 1 or 2 refresh the text. With flags
        // 1, stateMask is 1 and the status views update, but flags and 6 is 0, so statusText3
        // keeps its old text.
        val stateMask = 7L and flags
        var status: Int? = null
        val visibility: Int
        val stateTitle: String?
        if (stateMask != 0L) {
            val viewState = current?.uiState
            val liveData = viewState?.logoutProgressVisibility
            // The LiveData is registered in slot 0, so its changes come back through onFieldChange
            // with localFieldId 0.
            updateLiveDataRegistration(0, liveData)
            status = liveData?.value
            visibility = BindingUtils.safeUnbox(status)
            stateTitle = if ((flags and 6L) != 0L && current != null) current.appVersion else null
        } else {
            visibility = 0
            stateTitle = null
        }
        // The listener is attached only on a full rebind, which invalidateAll triggers during
        // construction.
        if ((flags and 4L) != 0L) {
            this.submitButton.setOnClickListener(this.clickListener)
        }
        if (stateMask != 0L) {
            val button = this.submitButton
            // Loading shows only when status is exactly 0, so a null status never shows it. The
            // same status value is used directly as the progress bar's visibility.
            button.setLoading(status != null && status == 0)
            this.progressBar.visibility = visibility
        }
        if ((flags and 6L) != 0L) {
            TextBindingAdapters.setText(this.statusText3, stateTitle)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.dirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    /**
     * Assigns 4 rather than ORing it in, since bit 2 falls inside both the 7 and 6 masks and so
     * covers every update.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 4L
        }
        requestRebind()
    }

    /**
     * Only slot 0 with fieldId 0 marks bit 0 and returns true. Anything else returns false and
     * leaves dirtyFlags unchanged.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        var changed = false
        if (localFieldId != 0) {
            return false
        }
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 1L
                changed = true
            }
        }
        return changed
    }

    companion object {
        /**
         * Maps view ids to their slots in objects. Slots 0 to 3 have no entry here.
         */
        @JvmField
        val idIndexMap = SparseIntArray()

        init {
            idIndexMap.put(2131362421, 4)
            idIndexMap.put(2131362991, 5)
            idIndexMap.put(2131362135, 6)
            idIndexMap.put(2131362895, 7)
            idIndexMap.put(2131362995, 8)
            idIndexMap.put(2131362896, 9)
            idIndexMap.put(2131361999, 10)
            idIndexMap.put(2131362140, 11)
            idIndexMap.put(2131362458, 12)
            idIndexMap.put(2131362459, 13)
            idIndexMap.put(2131362136, 14)
            idIndexMap.put(2131362305, 15)
            idIndexMap.put(2131362306, 16)
            idIndexMap.put(2131362303, 17)
            idIndexMap.put(2131362304, 18)
            idIndexMap.put(2131362137, 19)
            idIndexMap.put(2131362070, 20)
            idIndexMap.put(2131362071, 21)
            idIndexMap.put(2131362138, 22)
            idIndexMap.put(2131362998, 23)
            idIndexMap.put(2131362900, 24)
            idIndexMap.put(2131362139, 25)
            idIndexMap.put(2131361898, 26)
            idIndexMap.put(2131362684, 27)
            idIndexMap.put(2131362042, 28)
        }
    }
}
