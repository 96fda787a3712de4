/*
 * Concrete binding with no variables over the ImageRowBinding views: E accepts every id and
 * returns true, x never reports a change, and n only clears the one bit u sets, so no view is
 * written.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsaria.amped.R;

import androidx.databinding.DataBindingComponent;

public final class ThumbnailGridBinding extends ImageRowBinding {
    public static final SparseIntArray sViewIds;
    public long mDirtyFlags;

    static {
        // Maps seven view ids to slots 1 to 7; the constructor takes its views directly and does
        // not read this table.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewIds = sparseIntArray;
        sparseIntArray.put(R.id.thumb_row, 1);
        sViewIds.put(R.id.thumb_bottom_start, 2);
        sViewIds.put(R.id.thumb_bottom_end, 3);
        sViewIds.put(R.id.close_icon, 4);
        sViewIds.put(R.id.enabled_checkbox, 5);
        sViewIds.put(R.id.fetch_current_checkbox, 6);
        sViewIds.put(R.id.disabled_checkbox, 7);
    }

    public ThumbnailGridBinding(DataBindingComponent bindingComponent, View view, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, TextView textView) {
        super(bindingComponent, view, imageView, imageView2, imageView3, imageView4, textView);
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Returns true for every id and stores nothing.
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only bit this binding uses; s reports it pending until n clears it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
