/*
 * Binding that extends BaseBinding with a three-entry view-id map and no variables or observers. E
 * always returns true and x always returns false. The constructor only forwards its arguments, so
 * dirtyFlags starts at 0 and becomes 1 only through u(), which then calls z(). n() clears it
 * without touching any view.
 */
package app.ui.binding;

import com.lorsaria.amped.R;

import android.util.SparseIntArray;
import android.view.View;

public final class HeaderBinding2 extends BaseBinding {

    //region [Class Fields]

    public static final SparseIntArray viewIndexes = new SparseIntArray();
    public long dirtyFlags;

    static {
        // Layout ids are mapped to slots 1 to 3, filled once when the class loads.
        viewIndexes.put(R.id.streetViewLinkAll, 1);
        viewIndexes.put(R.id.title_text, 2);
        viewIndexes.put(R.id.subtitle_text, 3);
    }

    //endregion

    //region [Constructors]

    public HeaderBinding2(Object appComponent, View root, int index) {
        super(appComponent, root, index);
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
