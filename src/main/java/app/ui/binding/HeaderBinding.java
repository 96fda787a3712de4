/*
 * Data binding for a layout with a SessionViewModel variable at id 16 that is type-checked and
 * otherwise ignored. invalidateAll sets a dirty flag and requests a rebind, and executeBindings
 * only clears that flag, so this class never updates a view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import app.pager.SessionViewModel;

    public final class HeaderBinding extends BaseBinding {
       
        /**
         * Static map from one view id to array slot 1, built once when the class loads.
         */
        public static final SparseIntArray VIEW_IDS;
    
        public long pendingFlags;
        
        @Override
        public final boolean setVariable(final int n, final Object viewModel) {
            boolean b = false;
            // Returns true for id 16 even when the value is null, because casting null succeeds;
            // an object that is not a SessionViewModel throws ClassCastException.
            if (0x10 == n) {
                // The variable is only type-checked; this layout binds nothing from it
                final SessionViewModel sessionViewModel = (SessionViewModel)viewModel;
                b = true;
            }
            return b;
        }
        
        @Override
        public final void executeBindings() {
            synchronized (this) {
                this.pendingFlags = 0L;
            }
        }
        
        @Override
        public final boolean hasPendingBindings() {
            synchronized (this) {
                if (this.pendingFlags == 0L) {
                    return false;
                }
            }
            return true;
        }
        
        @Override
        public final void invalidateAll() {
            synchronized (this) {
                this.pendingFlags = 2L;
            }
            this.requestRebind();
        }
        
        @Override
        public final boolean onFieldChange(final int n, final Object o, final int n2) {
            return false;
        }
        
        public HeaderBinding(final Object o, final View view, final int n) {
            super(o, view, n);
        }
        
        static {
            VIEW_IDS = new SparseIntArray();
            HeaderBinding.VIEW_IDS.put(2131363059, 1);
        }
    }
