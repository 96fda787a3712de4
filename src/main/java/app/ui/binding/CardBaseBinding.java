/*
 * Abstract binding that keeps one ConstraintLayout as its container and passes 0 to the ViewDataBinding
 * constructor; ConstraintCardBinding extends it.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class CardBaseBinding extends ViewDataBinding {
    public static final int sIdleState = 0;
    public final ConstraintLayout container;

    public CardBaseBinding(DataBindingComponent bindingComponent, View view, ConstraintLayout constraintLayout) {
        super(bindingComponent, view, 0);
        this.container = constraintLayout;
    }
}
