/*
 * Base of the bindings that keep their bound data and views in untyped fields: the lifecycle owner
 * (variable 8), the primary data (variable 16), a placeholder state, and the bound view.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public abstract class PairedDataBinding extends ViewDataBinding {

    public LifecycleOwner lifecycleOwner;
    public Object primaryData;
    public Object mPlaceholderState;
    public Object databinding;

    public PairedDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
