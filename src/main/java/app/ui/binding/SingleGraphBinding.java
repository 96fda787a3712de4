/*
 * Binding of activity_onset_test: slot 0 is the root ConstraintLayout, slot 1 the onset graph (tag
 * binding_1). Variable 6 is the activity; nothing in the layout is bound to data, so
 * executeBindings only clears the dirty flags.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.jjoe64.graphview.GraphView;

public final class SingleGraphBinding extends GraphBaseBinding {
    /**
     * Bitmask of pending rebinds; it starts as -1 (every bit set), and the constructor's
     * invalidateAll then replaces it with 2.
     */
    public long mDirtyFlags = -1L;

    public SingleGraphBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings with 2 fills a two-slot array (0 the root layout, 1 the tagged graph), which
        // the private constructor unpacks before the super call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    /**
     * A second constructor lets the mapped array be built before super, since Java allows no
     * statement ahead of the super call.
     */
    private SingleGraphBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (GraphView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Clears the binding tag that marked the graph for mapBindings, as was done for the root
        // just above.
        graphView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable 6 is taken; false for any other id tells the caller this layout has no
        // such variable.
        if (variableId == 6) {
            setActivity((LifecycleOwner) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setActivity(LifecycleOwner activity) {
        lifecycleOwner = activity;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing in the layout depends on data, so a pass only marks the binding clean.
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
            // Overwrites the flags with 2 whatever they held; requestRebind then schedules
            // executeBindings, which sets them back to 0.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever asks for a rebind.
        return false;
    }
}
