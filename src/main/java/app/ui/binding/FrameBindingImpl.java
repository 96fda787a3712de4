/*
 * A binding that does nothing for the frame layout. It accepts any variable and keeps one dirty
 * bit, which invalidateAll sets and executeBindings clears; it never updates a view or observes a
 * source.
 */
package app.ui.binding;

import com.lorsaria.amped.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

public final class FrameBindingImpl extends FrameBinding 
{
    /**
     * Maps the frame layout id to slot 1; this class's constructor receives the view directly.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    
    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.frame_layout, 1);
    }
    
    public FrameBindingImpl(final DataBindingComponent bindingComponent, final View view, final FrameLayout frameLayout) {
        super(bindingComponent, view, frameLayout);
    }
    
    @Override
    public final boolean setVariable(final int n, final Object o) {
        // Returns true for every id, including ids no layout declares, and stores nothing.
        return true;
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
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
}
