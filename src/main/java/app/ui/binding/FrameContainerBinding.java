/*
 * Binding for a layout with one frame container and no variables. The public constructor passes
 * the root and viewIndexes to androidx.databinding.ViewDataBinding.w and hands the resulting array to a private constructor.
 * That constructor clears the root layout's tag, calls D(root) and then u(). E, x and n() never
 * write to a view, so the only state that changes is dirtyFlags.
 */
package app.ui.binding;

import com.lorsaria.amped.R;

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

    public FrameContainerBinding(androidx.databinding.DataBindingComponent appComponent, View root) {
        // 2 is one more than the highest slot, 1, that the private constructor reads from the
        // array.
        this(appComponent, root, mapBindings(appComponent, root, 2, null, viewIndexes));
    }

    // The views are mapped before the base constructor runs.
    private FrameContainerBinding(androidx.databinding.DataBindingComponent appComponent, View root, Object[] viewBindings) {
        super(appComponent, root, SimpleBaseBinding.BASE_INDEX);

        // Slot 1 is the index viewIndexes gives focus_frame_container. Slot 0 is cast to
        // ConstraintLayout on the next line.
        FrameLayout focusFrame = (FrameLayout) viewBindings[1];

        ((ConstraintLayout)viewBindings[0]).setTag(null);
        // The tag is cleared first, then D(root) is called, and u() comes last. u() leaves bit 1
        // set, so s() is true until the first n().
        setRootTag(root);
        invalidateAll();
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
    public final boolean onFieldChange(int fieldId, Object observable, int mode) {
        return false;
    }

    //endregion

}
