/*
 * Binding of activity_pitch_test: slot 0 is the root ConstraintLayout, slots 1 and 2 the pitch and
 * velocity graphs (tags binding_1 and binding_2). Variable 6 is the activity; nothing in the layout
 * is bound to data, so executeBindings only clears the dirty flags.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.jjoe64.graphview.GraphView;

public final class GraphPairBinding extends DualGraphBinding {
    public long mDirtyFlags = -1L;

    public GraphPairBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private GraphPairBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (GraphView) bindings[1], (GraphView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        pitchGraph.setTag(null);
        velocityGraph.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 6) {
            setActivity((LifecycleOwner) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setActivity(LifecycleOwner activity) {
        mActivity = activity;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
