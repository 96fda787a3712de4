/*
 * Binds a ChordBarState to a scaled body view and two text views. E stores the state and marks it
 * dirty, while the handlers reached through x mark whichever observed scale, label or value
 * changed. n then reads and clears the pending bits and refreshes only the views whose bits are
 * set. u marks every bit group so that the first pass writes all three views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.chord.ChordBarState;

public final class ScaleProgressBinding extends TextPairBinding {
    
    //~: variables :~//
    
    public long dirtyFlags;
    
    //~: methods :~//
    
    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Only variable id 16 is accepted, and any other id returns false. The value is stored in
        // the inherited CarouselItem field, so ChordBarState must be assignable to it.
        if (16 == variableId) {
            this.viewModel = (ChordBarState) value;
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
            // The bits are copied and cleared under the lock. A change that lands while this pass
            // runs therefore sets a fresh bit and stays pending, and s() reports it, instead of
            // being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ChordBarState viewModel = (ChordBarState) this.viewModel;
        String viewModelOutputLabel = null;
        float viewModelOutputScale = 0.0f;
        String viewModelOutputValueString = null;

        if ((dirtyFlags & 31L) != 0L) {
            androidx.lifecycle.MutableLiveData<Float> viewModelNullableScale = null;
            // Mask 25 is 16|8|1, so the scale is recomputed on a full refresh, a new state or a
            // scale change. For example, flags of 2 (label only) skip this block.
            if ((dirtyFlags & 25L) != 0L) {
                if (viewModel != null) {
                    viewModelNullableScale = viewModel.normalizedProgress;
                }
                updateLiveDataRegistration(0, viewModelNullableScale);
                Float viewModelOutputOrDefaultScale = null;
                if (viewModelNullableScale != null) {
                    viewModelOutputOrDefaultScale = viewModelNullableScale.getValue();
                }
                // When the state, its scale source or the current value is null, the scale stays
                // at the 0.0f default.
                if (viewModelOutputOrDefaultScale != null) {
                    viewModelOutputScale = viewModelOutputOrDefaultScale;
                }
            }
            androidx.lifecycle.MutableLiveData<String> viewModelNullableLabel = null;
            if ((dirtyFlags & 26L) != 0L) {
                if (viewModel != null) {
                    viewModelNullableLabel = viewModel.noteName;
                }
                updateLiveDataRegistration(1, viewModelNullableLabel);
                if (viewModelNullableLabel != null) {
                    viewModelOutputLabel = viewModelNullableLabel.getValue();
                }
            }
            androidx.lifecycle.MutableLiveData<Float> viewModelValue = null;
            if ((dirtyFlags & 28L) != 0L) {
                if (viewModel != null) {
                    viewModelValue = viewModel.progress;
                }
                updateLiveDataRegistration(2, viewModelValue);
                Float viewModelOutputValueStringValue = null;
                if (viewModelValue != null) {
                    viewModelOutputValueStringValue = viewModelValue.getValue();
                }
                // The value is formatted with two decimals in the default locale, so 0.5f becomes
                // "0.50". A null value is printed as "null" by String.format.
                viewModelOutputValueString = String.format("%.2f", viewModelOutputValueStringValue);
            }
        }
        // The scale write also requires androidx.databinding.ViewDataBinding.C to be at least 11; otherwise the body view is
        // left as it was.
        if (((dirtyFlags & 25L) != 0L) && (app.databinding.BindingUtils.SDK_INT >= 11)) {
            ((FrameLayout) this.bodyView).setScaleY(viewModelOutputScale);
        }
        if ((dirtyFlags & 28L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelOutputValueString);
        }
        if ((dirtyFlags & 26L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, viewModelOutputLabel);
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
                return onChangeMutatedScale((androidx.lifecycle.MutableLiveData<Float>) mutatedObject, flag);
            case 1:
                return onChangeMutatedLabel((androidx.lifecycle.MutableLiveData<String>) mutatedObject, flag);
            case 2:
                return onChangeMutatedValue((androidx.lifecycle.MutableLiveData<Float>) mutatedObject, flag);
            default:
                return false;
        }
    }
    
    private boolean onChangeMutatedScale(androidx.lifecycle.MutableLiveData<Float> mutatedLiveValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1l;
            }
            return true;
        }
        return false;
    }
    
    private boolean onChangeMutatedLabel(androidx.lifecycle.MutableLiveData<String> mutatedLiveValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2l;
            }
            return true;
        }
        return false;
    }
    
    private boolean onChangeMutatedValue(androidx.lifecycle.MutableLiveData<Float> mutatedLiveValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4l;
            }
            return true;
        }
        return false;
    }
    
    //~: constructor :~//

    public ScaleProgressBinding(androidx.databinding.DataBindingComponent binding, View rootView, FrameLayout bodyView, TextView titleView, TextView subtitleView) {
        super(binding, rootView, bodyView, titleView, subtitleView);
    }

}
