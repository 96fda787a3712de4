/*
 * Binds a layout that has no variables and whose root, fragment content and bottom navigation
 * views are registered by id. Its only state is one dirty bit: invalidateAll sets it and requests
 * a rebind, executeBindings clears it without touching any view, and hasPendingBindings reports
 * whether it is still set.
 */
package app.ui.binding;

import com.lorsaria.amped.R;

import android.util.SparseIntArray;
import android.view.View;

public final class ThreeViewBinding extends BaseBinding 
{
    /**
     * Maps each registered view id to its slot index, 1 to 3, in the collected views array.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    
    static {
        sViewsWithIds = new SparseIntArray();
        ThreeViewBinding.sViewsWithIds.put(R.id.root_layout, 1);
        ThreeViewBinding.sViewsWithIds.put(R.id.fragment_content, 2);
        ThreeViewBinding.sViewsWithIds.put(R.id.bottom_navigation, 3);
    }
    
    public ThreeViewBinding(final Object object, final View view, final int n) {
        super(object, view, n);
    }
    
    @Override
    public final boolean setVariable(final int n, final Object o) {
        // Accepts every variable id and stores nothing, so callers always see success.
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
