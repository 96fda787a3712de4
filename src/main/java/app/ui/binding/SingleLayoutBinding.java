/*
 * Binding for a layout with no variables and nothing observed: E returns true for any id without
 * storing anything, x ignores every change, and n only clears the flags.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SingleLayoutBinding extends ConstraintHolderBinding  {

    public SingleLayoutBinding(C2.d_2 bindingComponent, View root, ConstraintLayout rootLayout) {
        super(bindingComponent, root, rootLayout);
    }

    /**
     * Sets 0x1 so that s reports pending work until the next call to n clears it.
     */
    @Override
    public final void u() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        z();
    }

    @Override
    public final boolean s() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean E(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean x(Object object, int localFieldId, int fieldId) {
        return false;
    }

    @Override
    public final void n() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
