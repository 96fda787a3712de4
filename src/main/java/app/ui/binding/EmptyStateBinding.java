/*
 * Binding with no variables over a layout with empty_icon, loading and title_text views: E accepts
 * any id, x never reports a change, and n only clears the single bit that u sets.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.lorsaria.amped.R;

public final class EmptyStateBinding extends BaseBinding {
    public static final SparseIntArray sViewIds;
    public long mDirtyFlags;

    static {
        // Lists three view ids at slots 1 to 3; the constructor passes its arguments straight to
        // BaseBinding without reading this table.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewIds = sparseIntArray;
        sparseIntArray.put(R.id.empty_icon, 1);
        sViewIds.put(R.id.loading, 2);
        sViewIds.put(R.id.title_text, 3);
    }

    public EmptyStateBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Returns true for every id and stores nothing.
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only bit this binding uses; n clears it and writes no view.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
