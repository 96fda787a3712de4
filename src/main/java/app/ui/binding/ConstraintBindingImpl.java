/*
 * Concrete ConstraintBinding with no view-id map, no variables and no observed sources; it only
 * tracks whether invalidateAll has run since the last executeBindings.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;

public final class ConstraintBindingImpl extends ConstraintBinding
{
    /**
     * Holds 1 after invalidateAll and 0 after executeBindings; every read and write is
     * synchronized on this.
     */
    public long mDirtyFlags;
    
    public ConstraintBindingImpl(final DataBindingComponent bindingComponent, final View view, final ConstraintLayout constraintLayout) {
        super(bindingComponent, view, constraintLayout);
    }
    
    @Override
    public final boolean setVariable(final int n, final Object o) {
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
