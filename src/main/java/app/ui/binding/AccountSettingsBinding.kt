/*
 * Binds an account settings screen to an AccountViewModel. The logout button's loading state and
 * the logout progress bar follow a LiveData in the view model's uiState, and the app version text
 * comes from the view model. setAccountViewModel, a change of that LiveData, and invalidateAll
 * each set dirty bits and request a rebind; executeBindings then updates only the affected views.
 * A logout click reaches onIndexClicked through an IndexClickListener built in init, and that
 * method launches the logout job in the view model's scope.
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
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.click.IndexClickListener
import app.settings.account.AccountViewModel
import app.settings.account.OnClickLogoutJob
import com.google.android.material.switchmaterial.SwitchMaterial
import com.lorsaria.amped.core.customviews.LoadingButton
import kotlinx.coroutines.launch

class AccountSettingsBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ActionPanelBinding(
    bindingComponent,
    root,
    bindings[27] as TextView,
    bindings[1] as LoadingButton,
    bindings[11] as AppCompatButton,
    bindings[22] as AppCompatButton,
    bindings[0] as ConstraintLayout,
    bindings[7] as View,
    bindings[15] as View,
    bindings[20] as View,
    bindings[23] as View,
    bindings[26] as View,
    bindings[12] as View,
    bindings[4] as View,
    bindings[18] as TextView,
    bindings[19] as TextView,
    bindings[16] as TextView,
    bindings[17] as LinearLayout,
    bindings[5] as AppCompatImageView,
    bindings[13] as TextView,
    bindings[14] as AppCompatButton,
    bindings[28] as ComposeView,
    bindings[10] as TextView,
    bindings[25] as SwitchMaterial,
    bindings[6] as TextView,
    bindings[9] as TextView,
    bindings[24] as TextView,
    bindings[21] as AppCompatButton,
    bindings[8] as TextView
), IndexClickListener.IndexCallback {

    /**
     * Pairs view ids with binding slots 4 to 29, so mapBindings finds those views by id. Slots 0
     * to 3 are the bound views whose tags init clears.
     */
    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(2131362186, 4)
            sViewsWithIds.put(2131362421, 5)
            sViewsWithIds.put(2131362991, 6)
            sViewsWithIds.put(2131362135, 7)
            sViewsWithIds.put(2131362895, 8)
            sViewsWithIds.put(2131362995, 9)
            sViewsWithIds.put(2131362896, 10)
            sViewsWithIds.put(2131361999, 11)
            sViewsWithIds.put(2131362140, 12)
            sViewsWithIds.put(2131362458, 13)
            sViewsWithIds.put(2131362459, 14)
            sViewsWithIds.put(2131362136, 15)
            sViewsWithIds.put(2131362305, 16)
            sViewsWithIds.put(2131362306, 17)
            sViewsWithIds.put(2131362303, 18)
            sViewsWithIds.put(2131362304, 19)
            sViewsWithIds.put(2131362137, 20)
            sViewsWithIds.put(2131362070, 21)
            sViewsWithIds.put(2131362071, 22)
            sViewsWithIds.put(2131362138, 23)
            sViewsWithIds.put(2131362998, 24)
            sViewsWithIds.put(2131362900, 25)
            sViewsWithIds.put(2131362139, 26)
            sViewsWithIds.put(2131361898, 27)
            sViewsWithIds.put(2131362684, 28)
            sViewsWithIds.put(2131362042, 29)
        }
    }

    // Bit 0 marks a changed logout progress, bit 1 a new view model, bit 2 a full rebind.
    var dirtyFlags: Long = -0x1L
    val logoutProgress: ProgressBar
    val appVersionText: TextView
    /**
     * Built once in init, with this binding as its callback and index 1. It is attached to the
     * logout button only on a full rebind.
     */
    val logoutClickListener: IndexClickListener

    /**
     * Maps 30 views, using sViewsWithIds for the ones reached by id.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 30, null, sViewsWithIds)
    )

    /**
     * logoutClickListener is assigned before invalidateAll, which replaces the initial -1 with bit
     * 2 and schedules the first full pass that attaches it.
     */
    init {
        submitButton.tag = null
        contentLayout.tag = null
        logoutProgress = bindings[2] as ProgressBar
        logoutProgress.tag = null
        appVersionText = bindings[3] as TextView
        appVersionText.tag = null
        setRootTag(root)
        logoutClickListener = IndexClickListener(this, 1)
        invalidateAll()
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
                dirtyFlags = 0x4L
        }
        requestRebind()
    }

    /**
     * Only local field 0, the logout progress visibility LiveData, is observed. A change with
     * fieldId 0 sets bit 0.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeAccountViewModelUiStateLogoutProgressVisibility(`object` as LiveData<*>?, fieldId)
            }
        }
        return false
    }

    private fun onChangeAccountViewModelUiStateLogoutProgressVisibility(
        accountViewModelUiStateLogoutProgressVisibility: LiveData<*>?,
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
     * Only id 16 is accepted, and it is routed through bindUiState so bit 1 and the rebind
     * follow.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
        if (16 == variableId) {
            bindUiState(variable as AccountViewModel?)
        }
        else {
            variableSet = false
        }
        return variableSet
    }

    override fun bindUiState(accountViewModel: AccountViewModel?) {
        this.uiState = accountViewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2L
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
        val appViewModel = uiState
        // Mask 7 covers every bit. If only the progress LiveData changes, flags is 1: the progress
        // views update, while 1 and 6 is 0, so the version text is left alone.
        val stateFlags = 7L and flags
        var progressVisibilityValue: Int? = null
        var progressVisibility = 0
        var appVersion: String? = null

        if (stateFlags != 0L) {
            val uiState = appViewModel?.uiState
            val progressVisibilityData = uiState?.logoutProgressVisibility
            updateLiveDataRegistration(0, progressVisibilityData)
            progressVisibilityValue = progressVisibilityData?.value
            // safeUnbox gives 0 for a null value, so the progress bar's visibility falls back to
            // 0.
            progressVisibility = safeUnbox(progressVisibilityValue)
            // The version is read only with a new view model or a full rebind. A null view model
            // yields null text.
            appVersion = if ((flags and 0x6L) != 0L && appViewModel != null) appViewModel.appVersion else null
        }
        // The listener never changes, so attaching it once per full rebind is enough.
        if ((flags and 0x4L) != 0L) {
            this.submitButton.setOnClickListener(this.logoutClickListener)
        }
        if (stateFlags != 0L) {
            // The button shows its loading state while the logout progress is visible.
            this.submitButton.setLoading(progressVisibilityValue != null && progressVisibilityValue == 0)
            this.logoutProgress.visibility = progressVisibility
        }
        if ((flags and 0x6L) != 0L) {
            TextViewBindingAdapter.setText(this.appVersionText, appVersion)
        }
    }

    /**
     * The index is ignored, because the only listener here was created with index 1. Without a
     * view model the click does nothing. Otherwise OnClickLogoutJob runs in viewModelScope, which
     * is cancelled when the view model is cleared.
     */
    override fun onIndexClicked(index: Int) {
        val appViewModel = uiState

        if (appViewModel != null) {
            appViewModel.viewModelScope.launch { OnClickLogoutJob(appViewModel)() }
        }
    }
}
