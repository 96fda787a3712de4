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
    
    /** Inflates activity_visual_calibration through data binding, as the compiler generates it. */
    public static ConstraintHolderBinding inflate(android.view.LayoutInflater inflater) {
        return inflateInternal(inflater, com.lorsaria.amped.R.layout.activity_visual_calibration, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public ConstraintHolderBinding(final DataBindingComponent bindingComponent, final View view, final ConstraintLayout constraintLayout) {
        super(bindingComponent, view, 0);
        this.constraintLayout = constraintLayout;
    }
}
