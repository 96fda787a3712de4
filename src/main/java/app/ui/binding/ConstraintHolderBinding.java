/*
 * Abstract binding with the same shape as ConstraintBinding: one exposed ConstraintLayout, no
 * variables, and zero observable slots reserved through the parent constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import databinding.BindingComponent;
import databinding.DevFragmentBinding;

public abstract class ConstraintHolderBinding extends DevFragmentBinding
{
    public static final int NO_FLAGS = 0;
    public final ConstraintLayout constraintLayout;
    
    public ConstraintHolderBinding(final BindingComponent bindingComponent, final View view, final ConstraintLayout constraintLayout) {
        super(bindingComponent, view, 0);
        this.constraintLayout = constraintLayout;
    }
}
