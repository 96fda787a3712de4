/*
 * A binding with no variables and no observed fields. setVariable reports every id as consumed
 * without storing anything, onFieldChange rejects every change, and executeBindings only clears
 * the dirty mask. The static viewIdMap pairs seven view ids with the indices 1 through 7.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;

public final class ImageGridBinding2 extends IconBarBinding {

    /**
     * The only bit used is 0x1, set by requestRebind and cleared by executeBindings.
     */
    public long dirtyFlags;

    public ImageGridBinding2(DataBindingComponent dispatcher, View view, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ConstraintLayout constraintLayout, TextView textView) {
        super(dispatcher, view, imageView, imageView2, imageView3, imageView4, constraintLayout, textView);
    }

    public static final SparseIntArray viewIdMap;

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Returns true for any id, while the value is discarded.
        return true;
    }

    @Override
    public final void executeBindings() {
        // There are no views to write, so a bind pass only zeroes the mask; afterwards
        // hasPendingBindings returns false until the next requestRebind.
        synchronized (ImageGridBinding2.this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (ImageGridBinding2.this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (ImageGridBinding2.this) {
            // Marks a single pending pass, which executeBindings then clears.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        // Filled once when the class loads.
        viewIdMap = new SparseIntArray();

        viewIdMap.put(2131361963, 1);

        viewIdMap.put(2131362972, 2);

        viewIdMap.put(2131363017, 3);

        viewIdMap.put(2131363010, 4);

        viewIdMap.put(2131361976, 5);

        viewIdMap.put(2131361962, 6);

        viewIdMap.put(2131361966, 7);

    }
}
