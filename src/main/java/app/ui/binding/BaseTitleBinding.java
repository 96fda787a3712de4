/*
 * Binding of the title layout that ScreenBinding and ScoreScreenBinding include: the including
 * binding observes it in one of its slots and rebinds it with its own views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import viewmodels.ScoreViewModel;

public abstract class BaseTitleBinding extends ViewDataBinding {

    public final TextView titleView;

    public BaseTitleBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        this(bindingComponent, root, localFieldCount, null);
    }

    public BaseTitleBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
    }

    public abstract void setData(ScoreViewModel data);
}
