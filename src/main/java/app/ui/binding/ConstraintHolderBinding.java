/*
 * Abstract binding with the same shape as ConstraintBinding: one exposed ConstraintLayout, no
 * variables, and zero observable slots reserved through the parent constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import app.databinding.BindingUtils;

public abstract class ConstraintHolderBinding extends BindingUtils
{
    public static final int NO_FLAGS = 0;
    public final ConstraintLayout constraintLayout;
    
    public ConstraintHolderBinding(final DataBindingComponent bindingComponent, final View view, final ConstraintLayout constraintLayout) {
        super(bindingComponent, view, 0);
        this.constraintLayout = constraintLayout;
    }
}
