/*
 * Abstract binding of the pitch test (activity_pitch_test): the pitch-candidate graph above the
 * pitch-history graph, and the activity as the layout's lifecycle owner (variable 6).
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.jjoe64.graphview.GraphView;
import com.lorsaria.amped.R;

public abstract class DualGraphBinding extends ViewDataBinding {
    public final GraphView pitchGraph;
    public final GraphView velocityGraph;
    protected LifecycleOwner mActivity;

    protected DualGraphBinding(DataBindingComponent bindingComponent, View root, GraphView pitchGraph, GraphView velocityGraph) {
        super(bindingComponent, root, 0);
        this.pitchGraph = pitchGraph;
        this.velocityGraph = velocityGraph;
    }

    public abstract void setActivity(LifecycleOwner activity);

    public LifecycleOwner getActivity() {
        return mActivity;
    }

    /** Inflates activity_pitch_test through data binding, as the compiler generates it. */
    public static DualGraphBinding inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.activity_pitch_test, null, false, DataBindingUtil.getDefaultComponent());
    }
}
