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

    public ConstraintContainerBinding(C2.d_2 appComponent, View container, ConstraintLayout rootLayout) {
        super(appComponent, container, rootLayout);
    }

    //endregion

    //region [Binding Methods]

    @Override
    public final boolean E(int variableId, Object value) {
        return true;
    }

    //endregion

    //region [Binding Execution]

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
            // Sets the only bit used here. n() clears it without doing any other work.
            this.dirtyFlags = 1L;
        }

        z();
    }

    @Override
    public final boolean x(Object observable, int fieldId, int mode) {
        return false;
    }

    //endregion

}
