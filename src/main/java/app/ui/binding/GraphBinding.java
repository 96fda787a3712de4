/*
 * Abstract binding for a layout holding a graph view, which the subclass supplies from the
 * inflated views, plus a lifecycle owner set through setLifecycleOwner.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import com.jjoe64.graphview.GraphView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.lorsaria.amped.R;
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
    
    public abstract void setActivity(androidx.lifecycle.LifecycleOwner p0);

    public androidx.lifecycle.LifecycleOwner getActivity() {
        return lifecycleOwner;
    }

    /** Inflates activity_spectrum_viewer through data binding, as the compiler generates it. */
    public static GraphBinding inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.activity_spectrum_viewer, null, false, DataBindingUtil.getDefaultComponent());
    }
}
