/*
 * Binding for a layout with nothing to bind: no variables and no observed fields, so its only
 * state is one dirty bit that markAllDirty sets and refreshBindings clears.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;

public final class PlaceholderBindingImpl extends ChapterRootBinding  {

    public long mDirtyFlags;

    public PlaceholderBindingImpl(DataBindingComponent _bindingComponent, View root, ConstraintLayout container
    ) {
        super(_bindingComponent, root, container);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
          // Reports true for any variable id although nothing is stored.
          boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clears the bit without touching any view, so hasPendingUpdates turns false after one
        // pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
