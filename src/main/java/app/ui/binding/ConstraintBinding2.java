/*
 * Abstract base for a binding whose only view is a root ConstraintLayout; it passes 0 to the
 * superclass and exposes a constant defaultState of 0.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ConstraintBinding2 extends androidx.databinding.ViewDataBinding {
    
    //~: constants :~//
    
    public static final int defaultState;
    
    static {
        defaultState = 0;
    }
    
    //~: variables :~//
    
    public final ConstraintLayout rootLayout;
    
    //~: constructor :~//

    public ConstraintBinding2(androidx.databinding.DataBindingComponent binding, View rootView, ConstraintLayout rootLayout) {
        super(binding, rootView, 0);
        this.rootLayout = rootLayout;
    }

    /** Inflates activity_calibration through data binding, as the compiler generates it. */
    public static ConstraintBinding2 inflate(android.view.LayoutInflater inflater) {
        return androidx.databinding.ViewDataBinding.<ConstraintBinding2>inflateInternal(inflater,
                com.lorsaria.amped.R.layout.activity_calibration, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

}
