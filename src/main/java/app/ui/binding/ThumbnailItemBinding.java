/*
 * Binds an ImageItem to two ImageViews inherited from InputBinding: the item's url goes to
 * inputView through setImageUrl, and its resId goes to counterView through setImageResId.
 * setVariable stores the item and marks it dirty, and invalidateAll marks everything dirty; both
 * then request a rebind. executeBindings later takes and clears the dirty bits under the object's
 * lock and pushes both values if any bit was set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import app.binding.BindingAdaptersKt;
import androidx.databinding.DataBindingComponent;
import app.images.ImageItem;

    public final class ThumbnailItemBinding extends InputBinding {
       
        /**
         * Dirty bits, read and written only under this object's lock: setVariable sets 0x1,
         * invalidateAll sets 0x2, and 0 means executeBindings has nothing to do.
         */
        public long pendingFlags;
        
        @Override
        public final boolean setVariable(final int n, final Object viewModel) {
            boolean b;
            if (16 == n) {
                this.viewModel = (ImageItem)viewModel;
                synchronized (this) {
                    this.pendingFlags |= 0x1L;
                }
                this.notifyPropertyChanged(16);
                this.requestRebind();
                b = true;
            }
            else {
                b = false;
            }
            return b;
        }
        
        @Override
        public final void executeBindings() {
            final long pendingFlags;
            synchronized (this) {
                pendingFlags = this.pendingFlags;
                this.pendingFlags = 0L;
            }
            final ImageItem viewModel = (ImageItem)this.viewModel;
            Integer resId;
            int intValue;
            String url;
            // Mask 0x3 covers both bits, so either a new item or a full invalidate refreshes both
            // views. With a null item the url and resId stay null and the int stays 0, but the
            // adapters still run, so the views are pushed rather than left showing the old image.
            if ((pendingFlags & 0x3L) != 0x0L && viewModel != null) {
                resId = viewModel.resId;
                url = viewModel.url;
                intValue = 2131232189;
            }
            else {
                resId = null;
                intValue = 0;
                url = null;
            }
            if ((pendingFlags & 0x3L) != 0x0L) {
                BindingAdaptersKt.setImageUrl((ImageView)this.inputView, intValue, null, url, false, false);
                BindingAdaptersKt.setImageResId((ImageView)this.counterView, resId);
            }
        }
        
        @Override
        public final boolean hasPendingBindings() {
            synchronized (this) {
                if (this.pendingFlags == 0L) {
                    return false;
                }
            }
            return true;
        }
        
        @Override
        public final void invalidateAll() {
            synchronized (this) {
                this.pendingFlags = 2L;
            }
            this.requestRebind();
        }
        
        @Override
        public final boolean onFieldChange(final int n, final Object o, final int n2) {
            return false;
        }
        
        public ThumbnailItemBinding(final DataBindingComponent bindingComponent, final View view, final ImageView imageView, final ImageView imageView2) {
            super(bindingComponent, view, imageView, imageView2);
        }
   }
