/*
 * Abstract binding for a layout holding a graph view, which the subclass supplies from the
 * inflated views, plus a lifecycle owner set through setLifecycleOwner.
 */
package app.ui.binding;

import android.view.View;

import com.jjoe64.graphview.GraphView;

import databinding.BindingComponent;
import databinding.DevFragmentBinding;

public abstract class GraphBinding extends DevFragmentBinding
{
    public static final int NO_FLAGS = 0;
    public final GraphView graphView;
    public androidx.lifecycle.B_2 lifecycleOwner;
    
    public GraphBinding(final BindingComponent bindingComponent, final View view, final GraphView graphView) {
        // Reserves zero observable slots, because the subclass observes no data source.
        super(bindingComponent, view, 0);
        this.graphView = graphView;
    }
    
    public abstract void setLifecycleOwner(androidx.lifecycle.B_2 p0);
}
