/*
 * Binding over a bare root ConstraintLayout with no variables and no observed fields. E accepts
 * every id, x never reports a change, and n only clears the flag that u sets.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class EmptyConstraintBinding extends ConstraintBinding2 {
    
    //~: variables :~//
    
    public long dirtyFlags;
    
    //~: methods :~//
    
    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Returns true for any id and ignores the value, so a caller is never told that a variable
        // is unknown.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(int fieldId, Object mutatedObject, int flag) {
        return false;
    }
    
    //~: constructor :~//

    public EmptyConstraintBinding(androidx.databinding.DataBindingComponent binding, View rootView, ConstraintLayout rootLayout) {
        super(binding, rootView, rootLayout);
    }

}
