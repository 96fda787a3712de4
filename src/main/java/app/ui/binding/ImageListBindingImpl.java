/*
 * Binds a VeldeViaSagaViewModel's lessonItems list to the recycler view. setViewModel and
 * bindLifecycle store the value, set their dirty bit, notify the property and request a
 * rebind, while onFieldChange sets bit 1 when the observed lessonItems source reports a change.
 * executeBindings snapshots and clears the flags under the lock, re-registers slot 0 for the
 * current view model, then passes the items and lifecycle owner to bindItems. The constructor does
 * not call invalidateAll, so nothing binds until a setter, a field change or invalidateAll runs.
 */
package app.ui.binding;

import com.lorsaria.amped.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.binding.BindingAdaptersKt;
import app.carousel.CarouselItem;
import app.solberix.VeldeViaSagaViewModel;
import androidx.databinding.DataBindingComponent;

public final class ImageListBindingImpl extends ImageListBinding
{
    /**
     * Ids map to slots 2 to 5; this constructor receives the views directly instead of reading
     * them from a collected array.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 1 lessonItems changed, 2 lifecycle owner, 4 view model, 8 full invalidation.
     */
    public long mDirtyFlags;
    
    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.list_image_one, 2);
        ImageListBindingImpl.sViewsWithIds.put(R.id.list_image_two, 3);
        ImageListBindingImpl.sViewsWithIds.put(R.id.list_image_three, 4);
        ImageListBindingImpl.sViewsWithIds.put(R.id.recycler_view, 5);
    }
    
    public ImageListBindingImpl(final DataBindingComponent bindingComponent, final View view, final ImageView imageOne, final ImageView imageTwo, final ImageView imageThree, final RecyclerView recyclerView) {
        super(bindingComponent, view, imageOne, imageTwo, imageThree, recyclerView);
    }
    
    @Override
    public final boolean setVariable(final int n, final Object o) {
        // Id 8 sets the lifecycle owner and id 16 the view model; any other id returns false.
        if (8 == n) {
            this.bindLifecycle((LifecycleOwner)o);
        }
        else {
            if (16 != n) {
                return false;
            }
            this.setViewModel((VeldeViaSagaViewModel)o);
        }
        return true;
    }
    
    @Override
    public final void bindLifecycle(final LifecycleOwner lifecycleOwner) {
        super.lifecycleOwner = lifecycleOwner;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(8);
        requestRebind();
    }
    
    @Override
    public final void setViewModel(final VeldeViaSagaViewModel viewModel) {
        super.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(16);
        requestRebind();
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing the flags in one locked step means a change that arrives during this
        // pass sets fresh bits for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final LifecycleOwner lifecycleOwner = super.lifecycleOwner;
        final VeldeViaSagaViewModel viewModel = super.viewModel;
        // All four bits lead to the same work, so any dirty bit rebinds the whole list; for
        // example, setting a view model gives flags 4, and 4 & 0xF = 4, which is nonzero.
        final long changedFlags = dirtyFlags & 0xFL;
        List<CarouselItem> items = null;
        if (changedFlags != 0L) {
            androidx.lifecycle.LiveData<List<CarouselItem>> lessonItems;
            if (viewModel != null) {
                lessonItems = viewModel.getLessonItems();
            }
            else {
                lessonItems = null;
            }
            // Runs even when lessonItems is null, so slot 0 always follows the current view model.
            this.updateLiveDataRegistration(0, lessonItems);
            if (lessonItems != null) {
                // Reads the source's current list; items stays null when there is no view model or
                // no source.
                items = lessonItems.getValue();
            }
        }
        if (changedFlags != 0L) {
            // A null items list is still passed, so bindItems also runs when there is nothing to
            // show.
            BindingAdaptersKt.bindRecyclerView(super.recyclerView, items, lifecycleOwner, null, null, 0, null, null, false);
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
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        boolean b2 = false;
        // Only slot 0 is observed; only change kind 0 sets bit 1 and returns true, and every other
        // call returns false.
        if (n != 0) {
            return false;
        }
        final LiveData liveData = (LiveData)o;
        if (n2 == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                b2 = true;
            }
        }
        return b2;
    }
}
