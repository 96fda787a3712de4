/*
 * Binding with no variables over a layout with a ConstraintLayout container: E accepts any id and
 * reports success without storing anything, x reports no change, and n only clears the single bit
 * u sets, so no view is updated.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import C2.d_2;

public final class ConstraintCardBinding extends CardBaseBinding {
    public long mDirtyFlags;

    @Override
    public boolean E(int i, Object obj) {
        return true;
    }

    @Override
    public boolean s() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void u() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        z();
    }

    @Override
    public boolean x(Object obj, int i, int i2) {
        return false;
    }

    @Override
    public void n() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    public ConstraintCardBinding(d_2 bindingComponent, View view, ConstraintLayout constraintLayout) {
        super(bindingComponent, view, constraintLayout);
    }
}
