/*
 * Variable-free binding for a layout that registers root, fragment content, bottom navigation and
 * app bar ids in slots 1 to 4. Its state is one dirty bit: invalidateAll sets it and requests a
 * rebind, executeBindings clears it without touching any view, and onFieldChange never reports a
 * change.
 */
package app.ui.binding;

import com.lorsaria.amped.R;

import android.util.SparseIntArray;
import android.view.View;

public final class FourViewBinding extends BaseBinding
{
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    
    static {
        sViewsWithIds = new SparseIntArray();
        FourViewBinding.sViewsWithIds.put(R.id.root_layout, 1);
        FourViewBinding.sViewsWithIds.put(R.id.fragment_content, 2);
        FourViewBinding.sViewsWithIds.put(R.id.bottom_navigation, 3);
        FourViewBinding.sViewsWithIds.put(R.id.app_bar, 4);
    }
    
    public FourViewBinding(final Object object, final View view, final int n) {
        super(object, view, n);
    }
    
    @Override
    public final boolean setVariable(final int n, final Object o) {
        // Every variable id is accepted and the value discarded.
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
