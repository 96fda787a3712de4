/*
 * Binding of the title layout that ScreenBinding and ScoreScreenBinding include: the including
 * binding observes it in one of its slots and rebinds it with its own views.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class BaseTitleBinding extends ViewDataBinding {

    public BaseTitleBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
