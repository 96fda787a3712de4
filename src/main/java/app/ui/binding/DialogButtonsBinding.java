/*
 * Binding for a dialog button bar that reuses ButtonBarBinding's seven views and adds no variables
 * or observers. E returns true for any id, x returns false, and n() only clears dirtyFlags. u()
 * sets bit 1 and calls z(), so s() stays true until the next n().
 */
package app.ui.binding;

import com.lorsaria.amped.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

public final class DialogButtonsBinding extends ButtonBarBinding {

    //region [Class Fields]

    public static final SparseIntArray viewIndexes = new SparseIntArray();
    public long dirtyFlags;

    static {
        // Nine layout ids are mapped to slots 1 to 9, filled once when the class loads.
        viewIndexes.put(R.id.secondary_link_button, 1);
        viewIndexes.put(R.id.user_icon_view, 2);
        viewIndexes.put(R.id.back_icon_view, 3);
        viewIndexes.put(R.id.restore_button, 4);
        viewIndexes.put(R.id.bottomLinkScrim, 5);
        viewIndexes.put(R.id.divider_back_standard, 6);
        viewIndexes.put(R.id.toggle_direction_button, 7);
        viewIndexes.put(R.id.plus_minute_button, 8);
        viewIndexes.put(R.id.divider_previous, 9);
    }

    //endregion

    //region [Constructors]

    public DialogButtonsBinding(androidx.databinding.DataBindingComponent appComponent, View root, AppCompatButton buttonLinkOne,
                                AppCompatButton primaryLinkButton, View scrimView, View primaryIconView,
                                View secondaryIconView, View viewLinkTwo, View linkOneView) {
        // The arguments pass through in order: buttonLinkOne becomes firstButton and
        // primaryLinkButton becomes secondButton. scrimView, primaryIconView, secondaryIconView,
        // viewLinkTwo and linkOneView fill firstView to fifthView.
        super(appComponent, root, buttonLinkOne, primaryLinkButton, scrimView, primaryIconView,
                secondaryIconView, viewLinkTwo, linkOneView);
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
            // This assigns rather than ORs; with a single bit in use, the result is the same.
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
