/*
 * A binding for a ConstraintLayout container that has no variables or observed fields.
 * requestRebind sets one pending bit, executeBindings only clears it, and hasPendingBindings
 * reports whether it is set.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;

public final class ConstraintBinding3 extends ContainerBinding {

    /**
     * The only bit used is 0x1, set by requestRebind.
     */
    public long dirtyFlags;

    public ConstraintBinding3(DataBindingComponent dispatcher, View view, ConstraintLayout constraintLayout) {
        super(dispatcher, view, constraintLayout);
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Every variable id is reported as consumed, and the value is not stored.
        return true;
    }

    @Override
    public final void executeBindings() {
        // Clearing under the lock is the whole bind, since nothing is drawn from state.
        synchronized (ConstraintBinding3.this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (ConstraintBinding3.this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (ConstraintBinding3.this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, every change notification is declined.
        return false;
    }
}
