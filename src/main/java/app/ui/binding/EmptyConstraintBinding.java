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
    public final boolean E(int variableId, Object value) {
        // Returns true for any id and ignores the value, so a caller is never told that a variable
        // is unknown.
        return true;
    }

    @Override
    public final void n() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public final boolean s() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public final void u() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        z();
    }
    
    @Override
    public final boolean x(Object mutatedObject, int fieldId, int flag) {
        return false;
    }
    
    //~: constructor :~//

    public EmptyConstraintBinding(C2.d_2 binding, View rootView, ConstraintLayout rootLayout) {
        super(binding, rootView, rootLayout);
    }

}
