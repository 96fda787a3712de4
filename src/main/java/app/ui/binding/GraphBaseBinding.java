/*
 * Abstract base that holds a GraphView and a public lifecycle owner slot and passes index 0 to the
 * superclass. Subclasses implement setLifecycleOwner.
 */
package app.ui.binding;

import android.view.View;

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

    public abstract void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner);

}
