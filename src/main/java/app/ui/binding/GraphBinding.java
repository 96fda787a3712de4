/*
 * Abstract binding for a layout holding a graph view, which the subclass supplies from the
 * inflated views, plus a lifecycle owner set through setLifecycleOwner.
 */
package app.ui.binding;

import android.view.View;

import com.jjoe64.graphview.GraphView;

import androidx.databinding.DataBindingComponent;
import app.databinding.BindingUtils;

public abstract class GraphBinding extends BindingUtils
{
    public static final int NO_FLAGS = 0;
    public final GraphView graphView;
    public androidx.lifecycle.LifecycleOwner lifecycleOwner;
    
    public GraphBinding(final DataBindingComponent bindingComponent, final View view, final GraphView graphView) {
        // Reserves zero observable slots, because the subclass observes no data source.
        super(bindingComponent, view, 0);
        this.graphView = graphView;
    }
    
    public abstract void setLifecycleOwner(androidx.lifecycle.LifecycleOwner p0);
}
