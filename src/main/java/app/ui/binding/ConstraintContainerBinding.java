/*
 * Binding over ConstraintBaseBinding with no variables, no observers and no view updates: E
 * returns true for any id, x returns false, and n() only resets dirtyFlags. Unlike
 * FrameContainerBinding, its constructor does not call u(). dirtyFlags therefore starts at 0, and
 * s() returns false until u() is called.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintContainerBinding extends ConstraintBaseBinding {

    //region [Class Fields]

    public long dirtyFlags;

    //endregion

    //region [Constructors]

    public ConstraintContainerBinding(androidx.databinding.DataBindingComponent appComponent, View container, ConstraintLayout rootLayout) {
        super(appComponent, container, rootLayout);
    }

    //endregion

    //region [Binding Methods]

    @Override
    public final boolean setVariable(int variableId, Object value) {
        return true;
    }

    //endregion

    //region [Binding Execution]

    @Override
    protected final void executeBindings() {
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
            // Sets the only bit used here. n() clears it without doing any other work.
            this.dirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int fieldId, Object observable, int mode) {
        return false;
    }

    //endregion

}
