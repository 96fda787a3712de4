/*
 * Binds the first item of a song's lesson carousel (VeldeViaHeader, layout velde_via_header): the
 * song's title and its artist. Written for the song saga's list, whose adapter binds each item
 * through the data binding of its layout (variable 16, the item).
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.selector.VeldeViaHeader;

public final class VeldeViaHeaderBinding extends ViewDataBinding {

    public final TextView titleView;
    public final TextView artistView;
    /**
     * May be null, before setVariable or when null is passed; executeBindings then sets both texts
     * to null.
     */
    public VeldeViaHeader item;
    private long dirtyFlags = -1L;

    public VeldeViaHeaderBinding(DataBindingComponent component, View root) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange always returns false.
        super(component, root, 0);
        // Three slots: 0 the root, 1 the title text, 2 the artist text.
        final Object[] bindings = mapBindings(component, root, 3, null, null);
        ((View) bindings[0]).setTag(null);
        titleView = (TextView) bindings[1];
        titleView.setTag(null);
        artistView = (TextView) bindings[2];
        artistView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Any other variable id is refused and item stays as it was.
        if (variableId != 16) return false;
        item = (VeldeViaHeader) value;
        synchronized (this) {
            // Bit 1 marks a new item; OR keeps a pending invalidateAll bit, so 2 | 1 gives 3.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(16);
        // Schedules executeBindings rather than writing the texts here, so several changes in a
        // row cost one pass.
        requestRebind();
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are reset under the lock before item is read, so an item set during the pass
            // raises bit 1 again and schedules another pass.
            dirtyFlags = 0L;
        }
        // Both texts are rewritten on every pass, whichever bit was set.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(titleView, item != null ? item.getTitle() : null);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(artistView, item != null ? item.getArtist() : null);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 2, which executeBindings treats like any other dirty
            // state.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
