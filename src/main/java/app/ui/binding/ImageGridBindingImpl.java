/*
 * Binding for the six-image grid that makes no view updates. setVariable accepts only id 16, cast
 * to PreScreenViewModel and not kept, and executeBindings just clears the dirty flags that
 * invalidateAll sets to 2. onFieldChange always returns false and no slot is registered, so only
 * invalidateAll can leave a binding pending.
 */
package app.ui.binding;

import com.lorsaria.amped.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import viewmodels.PreScreenViewModel;
import androidx.databinding.DataBindingComponent;

public final class ImageGridBindingImpl extends ImageGridBinding
{
    /**
     * Ids map to slots 1 to 8, including image_three_four_five, which has no field in the parent
     * class.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    
    static {
        // Slots as the mapper reads them: 1 and 2 are TextViews (2 is the title), 3 to 8 images.
        (sViewsWithIds = new SparseIntArray()).put(R.id.image_three_four_five, 1);
        ImageGridBindingImpl.sViewsWithIds.put(R.id.title_view, 2);
        ImageGridBindingImpl.sViewsWithIds.put(R.id.image_four, 3);
        ImageGridBindingImpl.sViewsWithIds.put(R.id.image_six, 4);
        ImageGridBindingImpl.sViewsWithIds.put(R.id.image_one, 5);
        ImageGridBindingImpl.sViewsWithIds.put(R.id.image_three, 6);
        ImageGridBindingImpl.sViewsWithIds.put(R.id.image_two, 7);
        ImageGridBindingImpl.sViewsWithIds.put(R.id.image_five, 8);
    }
    
    public ImageGridBindingImpl(final DataBindingComponent bindingComponent, final View view, final ImageView imageView, final ImageView imageView2, final ImageView imageView3, final ImageView imageView4, final ImageView imageView5, final ImageView imageView6, final TextView textView) {
        super(bindingComponent, view, imageView, imageView2, imageView3, imageView4, imageView5, imageView6, textView);
    }
    
    @Override
    public final boolean setVariable(final int n, final Object o) {
        boolean b = false;
        // The cast still runs, so a value of the wrong type for id 16 throws ClassCastException;
        // any other id returns false.
        if (16 == n) {
            final PreScreenViewModel preScreenViewModel = (PreScreenViewModel)o;
            b = true;
        }
        return b;
    }
    
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only bit ever set, so hasPendingBindings is true from invalidateAll
            // until the next executeBindings.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
}
