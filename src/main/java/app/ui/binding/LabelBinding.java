/*
 * Binds a LabelViewModel's observed label to one TextView. E takes either a lifecycle owner (id 8)
 * or the view model (id 16), and x turns changes of observed field 0 into a dirty bit. n clears
 * the pending bits and writes the current label. The constructor fetches the root LinearLayout and
 * the label view before u seeds the first pass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import binding.LabelViewModel;

public final class LabelBinding extends PairedDataBinding {
    
    //~: variables :~//
    
    public final TextView labelView;

    /**
     * Begins at -1 and is set to 8 by u() in the constructor. Bits: 1 label changed, 4 view model
     * replaced, 8 full refresh.
     */
    public long dirtyFlags = -1L;
    
    //~: methods :~//
    
    @Override
    public final boolean setVariable(int variableId, Object value) {
        if (8 == variableId) {
            // The owner is stored without setting any bit, so replacing it on its own does not
            // make n rewrite the label.
            this.lifecycleOwner = (androidx.lifecycle.LifecycleOwner) value;
            return true;
        }
        if (16 == variableId) {
            this.primaryData = (LabelViewModel) value;
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            notifyPropertyChanged(16);
            requestRebind();
            return true;
        }
        return false;
    }
    
    @Override
    public final boolean onFieldChange(int fieldId, Object mutatedObject, int flag) {
        switch (fieldId) {
            case 0:
                return onChangeMutatedPrimaryData((androidx.lifecycle.MutableLiveData<String>) mutatedObject, flag);
            default:
                return false;
        }
    }
    
    private boolean onChangeMutatedPrimaryData(androidx.lifecycle.MutableLiveData<String> mutatedLiveValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1l;
            }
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

        LabelViewModel primaryData = (LabelViewModel) this.primaryData;
        androidx.lifecycle.MutableLiveData<String> primaryDataNullableLabel = null;
        String primaryDataOutputLabel = null;

        // Mask 13 is 8|4|1, so a label change alone (flags of 1) passes this check. A null model
        // or a null label source yields null for the view.
        if ((dirtyFlags & 13L) != 0L) {
            if (primaryData != null) {
                primaryDataNullableLabel = primaryData.label;
            }
            updateLiveDataRegistration(0, primaryDataNullableLabel);
            if (primaryDataNullableLabel != null) {
                primaryDataOutputLabel = primaryDataNullableLabel.getValue();
            }
        }
        if ((dirtyFlags & 13L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, primaryDataOutputLabel);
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
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }
    
    //~: constructor :~//

    public LabelBinding(androidx.databinding.DataBindingComponent binding, View rootView) {
        super(binding, rootView, 1);
        // Element 0 is the root LinearLayout and element 1 is the label TextView; both have their
        // tags cleared.
        final Object[] bindings = mapBindings(binding, rootView, 2, null, null);
        ((LinearLayout) bindings[0]).setTag(null);
        labelView = (TextView) bindings[1];
        labelView.setTag(null);

        setRootTag(rootView);
        invalidateAll();
    }

}
