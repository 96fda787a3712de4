/*
 * Exposes a single ConstraintLayout for a layout without expressions, reserving no observable
 * slots and keeping no dirty state.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import app.databinding.BindingUtils;

public abstract class ContainerBinding extends BindingUtils {

    public final ConstraintLayout container;

    public static final int numBindings = 0;

    public ContainerBinding(DataBindingComponent component, View root, ConstraintLayout container) {
        super(component, root, 0);
        this.container = container;
    }
}
