/*
 * Binding for a layout with one frame container and no variables. The public constructor passes
 * the root and viewIndexes to C2.h_2.w and hands the resulting array to a private constructor.
 * That constructor clears the root layout's tag, calls D(root) and then u(). E, x and n() never
 * write to a view, so the only state that changes is dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class FrameContainerBinding extends SimpleBaseBinding {

    //region [Class Fields]

    public static final SparseIntArray viewIndexes = new SparseIntArray();
    /**
     * Starts at -1, but the constructor's u() call overwrites it with 1 before the object is
     * returned.
     */
    public long dirtyFlags = -1L;

    static {
        viewIndexes.put(R.id.focus_frame_container, 1);
    }

    //endregion

    //region [Constructors]

    public FrameContainerBinding(C2.d_2 appComponent, View root) {
        // 2 is one more than the highest slot, 1, that the private constructor reads from the
        // array.
        this(appComponent, root, C2.h_2.w(appComponent, root, 2, null, viewIndexes));
    }

    // The views are mapped before the base constructor runs.
    private FrameContainerBinding(C2.d_2 appComponent, View root, Object[] viewBindings) {
        super(appComponent, root, SimpleBaseBinding.BASE_INDEX);

        // Slot 1 is the index viewIndexes gives focus_frame_container. Slot 0 is cast to
        // ConstraintLayout on the next line.
        FrameLayout focusFrame = (FrameLayout) viewBindings[1];

        ((ConstraintLayout)viewBindings[0]).setTag(null);
        // The tag is cleared first, then D(root) is called, and u() comes last. u() leaves bit 1
        // set, so s() is true until the first n().
        D(root);
        u();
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
