/*
 * Abstract base that holds a GraphView and a public lifecycle owner slot and passes index 0 to the
 * superclass. Subclasses implement setLifecycleOwner.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import com.lorsaria.amped.R;

import com.jjoe64.graphview.GraphView;

public abstract class GraphBaseBinding extends androidx.databinding.ViewDataBinding {

    public static final int BASE_INDEX = 0;

    public final GraphView graphView;

    /**
     * Null until a subclass's setLifecycleOwner assigns it.
     */
    public androidx.lifecycle.LifecycleOwner lifecycleOwner;

    public GraphBaseBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, GraphView graphView) {
        super(bindingComponent, root, BASE_INDEX);
        this.graphView = graphView;
    }

    public abstract void setActivity(androidx.lifecycle.LifecycleOwner lifecycleOwner);

    /** Inflates activity_onset_test through data binding, as the compiler generates it. */
    public static GraphBaseBinding inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.activity_onset_test, null, false, DataBindingUtil.getDefaultComponent());
    }

}
