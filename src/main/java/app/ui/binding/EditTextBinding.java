/*
 * Two-way binding between a TextInputState and an EditText inside a ConstraintLayout, plus a
 * counter TextView. Forward: E stores the state, x marks counter, text or enabled changes, and n
 * writes the text, hint, counter and root visibility for whichever bits are pending. Backward: on
 * the full pass, n attaches a watcher built around textListener, which copies what the user types
 * into the state's text holder. The constructor resolves the views and calls u, so the first pass
 * installs the watcher.
 */
package app.ui.binding;

import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import state.TextInputState;

public final class EditTextBinding extends InputBinding {
    
    //~: variables :~//
    
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;
    
    //~: methods :~//
    
    @Override
    public final boolean setVariable(int variableId, Object value) {
        if (16 == variableId) {
            this.viewModel = (TextInputState) value;
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            notifyPropertyChanged(16);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        TextInputState viewModel = (TextInputState) this.viewModel;
        String viewModelOutputHint = null;
        String viewModelOutputCounter = null;
        String viewModelOutputText = null;
        int viewModelOutputEnabledVisibilityFlag = 0;

        // Bits: 1 counter changed, 2 text changed, 4 enabled changed, 8 state replaced, 16 full
        // refresh. Each mask below is 16|8 plus the one bit it depends on.
        if ((dirtyFlags & 31L) != 0L) {
            if ((dirtyFlags & 25L) != 0L) {
                androidx.lifecycle.MutableLiveData<String> viewModelNullableCounter = null;
                if (viewModel != null) {
                    viewModelNullableCounter = viewModel.counter;
                }
                updateLiveDataRegistration(0, viewModelNullableCounter);
                if (viewModelNullableCounter != null) {
                    viewModelOutputCounter = viewModelNullableCounter.getValue();
                }
            }
            // The hint is a plain field that is not observed, so mask 24 refreshes it only when
            // the state is replaced or on the full pass.
            if ((dirtyFlags & 24L) != 0L) {
                if (viewModel != null) {
                    viewModelOutputHint = viewModel.hint;
                }
            }
            if ((dirtyFlags & 26L) != 0L) {
                kotlinx.coroutines.flow.MutableStateFlow<String> viewModelNullableText = null;
                if (viewModel != null) {
                    viewModelNullableText = viewModel.text;
                }
                // keep the text flow registered as observed field 1, replacing an older flow
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelNullableText);
                if (viewModelNullableText != null) {
                    viewModelOutputText = viewModelNullableText.getValue();
                }
            }
            if ((dirtyFlags & 28L) != 0L) {
                androidx.lifecycle.MutableLiveData<Boolean> viewModelNullableEnabled = null;
                if (viewModel != null) {
                    viewModelNullableEnabled = viewModel.enabled;
                }
                updateLiveDataRegistration(2, viewModelNullableEnabled);
                // The boolean comes from androidx.databinding.ViewDataBinding.B, given the current value or null when there is
                // no holder. True maps to VISIBLE and false to GONE.
                boolean viewModelOutputEnabled = safeUnbox(viewModelNullableEnabled != null ? viewModelNullableEnabled.getValue() : null);
                if ((dirtyFlags & 28L) != 0L) {
                    // Sets 64 or 32 in the local copy only; the field itself was already cleared
                    // above.
                    dirtyFlags |= viewModelOutputEnabled ? 64L : 32L;
                }

                viewModelOutputEnabledVisibilityFlag = viewModelOutputEnabled ? View.VISIBLE : View.GONE;
            }
        }
        if ((dirtyFlags & 28L) != 0L) {
            this.rootLayout.setVisibility(viewModelOutputEnabledVisibilityFlag);
        }
        if ((dirtyFlags & 26L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText((EditText) this.inputView, viewModelOutputText);
        }
        if ((dirtyFlags & 24L) != 0L) {
            ((EditText) this.inputView).setHint(viewModelOutputHint);
        }
        // u is the method here that sets bit 16, so the watcher is swapped on the full pass and
        // not on ordinary updates.
        if ((dirtyFlags & 16L) != 0L) {
            EditText bindingView = (EditText) this.inputView;
            // The previous watcher is kept as a view tag under this key and removed before the new
            // one is added. Repeated passes therefore never stack two watchers on the same
            // EditText.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(bindingView, null, null, null, textListener);
        }
        if ((dirtyFlags & 25L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText((TextView) this.counterView, viewModelOutputCounter);
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(int fieldId, Object mutatedObject, int flag) {
        switch (fieldId) {
            case 0:
                return onChangeMutatedViewModelCounter((androidx.lifecycle.MutableLiveData<String>) mutatedObject, flag);
            case 1:
                return onChangeMutatedViewModelText((kotlinx.coroutines.flow.MutableStateFlow<String>) mutatedObject, flag);
            case 2:
                return onChangeMutatedViewModelEnabled((androidx.lifecycle.MutableLiveData<Boolean>) mutatedObject, flag);
            default:
                return false;
        }
    }
    
    private boolean onChangeMutatedViewModelCounter(androidx.lifecycle.MutableLiveData<String> mutatedLiveValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1l;
            }
            return true;
        }
        return false;
    }
    
    private boolean onChangeMutatedViewModelText(kotlinx.coroutines.flow.MutableStateFlow<String> mutatedLiveValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2l;
            }
            return true;
        }
        return false;
    }
    
    private boolean onChangeMutatedViewModelEnabled(androidx.lifecycle.MutableLiveData<Boolean> mutatedLiveValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4l;
            }
            return true;
        }
        return false;
    }
    
    //~: listener :~//
    
    public final androidx.databinding.InverseBindingListener textListener = new androidx.databinding.InverseBindingListener() {
        
        @Override
        public final void onChange() {
            // Reverse direction: reads the EditText's current text and stores it through setValue
            // on the state's text holder. A null state or a null holder drops the edit.
            String textValue = ((EditText) EditTextBinding.this.inputView).getText().toString();
            TextInputState viewModel = (TextInputState) EditTextBinding.this.viewModel;
            if (viewModel != null) {
                kotlinx.coroutines.flow.MutableStateFlow<String> viewModelText = viewModel.text;
                if (viewModelText != null) {
                    viewModelText.setValue(textValue);
                }
            }
        }

    };
    
    //~: constructor :~//

    public EditTextBinding(androidx.databinding.DataBindingComponent binding, View rootView) {
        // Java allows no statements before the super call, so the views array is built here and
        // passed through a private constructor before super runs.
        this(binding, rootView, mapBindings(binding, rootView, 3, null, null));
    }

    private EditTextBinding(androidx.databinding.DataBindingComponent binding, View rootView, Object[] bindings) {
        // Element 2 is the EditText and element 1 is the counter; this InputBinding constructor
        // passes 3 to the superclass.
        super(binding, rootView, (EditText) bindings[2], (TextView) bindings[1]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        ((EditText) inputView).setTag(null);
        ((TextView) counterView).setTag(null);

        setRootTag(rootView);
        // u replaces the initial -1 with 16. textListener is already set by this point, because
        // field initializers run before this constructor body.
        invalidateAll();
    }

}
