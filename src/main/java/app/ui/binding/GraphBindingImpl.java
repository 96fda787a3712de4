/*
 * Concrete binding for the graph layout. The public constructor collects two view slots through
 * sViewsWithIds, hands slot 1 to the parent as the graph view, clears the root's tag and marks
 * everything dirty. Variable 6 stores the lifecycle owner, and variable 16 is cast but not kept.
 * executeBindings only clears the dirty flags, so no view is updated from data.
 */
package app.ui.binding;

import com.lorsaria.amped.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import com.jjoe64.graphview.GraphView;

import spectrum.SpectrumViewModel;
import androidx.databinding.DataBindingComponent;
import app.databinding.BindingUtils;

public final class GraphBindingImpl extends GraphBinding
{
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1 so every bit reads dirty until the constructor's invalidateAll replaces it with
     * 4.
     */
    public long mDirtyFlags = -1L;
    
    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.graph, 1);
    }
    
    public GraphBindingImpl(final DataBindingComponent bindingComponent, final View view) {
        // Collects two slots: 0 is the root ConstraintLayout and 1 is the graph view mapped from
        // R.id.graph.
        this(bindingComponent, view, BindingUtils.mapBindings(bindingComponent, view, 2, null, GraphBindingImpl.sViewsWithIds));
    }
    
    private GraphBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        super(bindingComponent, view, (GraphView)bindings[1]);
        ((ConstraintLayout)bindings[0]).setTag(null);
        setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    public final boolean setVariable(final int n, final Object o) {
        // Returns true only for ids 6 and 16 and false for any other id; a value of the wrong type
        // for either id throws ClassCastException at the cast.
        if (6 == n) {
            this.setActivity((LifecycleOwner)o);
        }
        else {
            if (16 != n) {
                return false;
            }
            final SpectrumViewModel spectrumViewModel = (SpectrumViewModel)o;
        }
        return true;
    }
    
    @Override
    public final void setActivity(final LifecycleOwner lifecycleOwner) {
        super.lifecycleOwner = lifecycleOwner;
    }
    
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 marks a full rebind; hasPendingBindings stays true until executeBindings runs.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
}
