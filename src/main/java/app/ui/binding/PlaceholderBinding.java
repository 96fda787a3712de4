/*
 * Data binding for a layout whose only variable, id 16, is a ResultViewModel that is never read.
 * The dirty flag exists only so that invalidateAll can make hasPendingBindings report true until
 * the next executeBindings clears it.
 */
package app.ui.binding;

import android.view.View;

import app.result.ResultViewModel;

    public final class PlaceholderBinding extends BaseBinding {
       
        public long pendingFlags;
        
        @Override
        public final boolean setVariable(final int n, final Object viewModel) {
            boolean b;
            if (16 == n) {
                // The variable is only type-checked; this layout binds nothing from it
                final ResultViewModel resultViewModel = (ResultViewModel)viewModel;
                b = true;
            }
            else {
                b = false;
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
                // Any nonzero value would do here. executeBindings resets the flag to 0 without
                // testing any bit, so this only keeps hasPendingBindings true until the next pass.
                this.pendingFlags = 2L;
            }
            this.requestRebind();
        }
        
        /**
         * No observables are registered, so no field change ever marks this binding dirty.
         */
        @Override
        public final boolean onFieldChange(final int n, final Object o, final int n2) {
            return false;
        }
        
        public PlaceholderBinding(final Object o, final View view, final int n) {
            super(o, view, n);
        }
    }
