/*
 * Binds the text LiveData of an InfoItem to one TextView. setVariable sets bit 0x2 and
 * invalidateAll sets bit 0x4, while the slot 0 observer reaches onFieldChange and sets bit 0x1.
 * executeBindings takes and clears the bits under the lock and, if any is set, re-registers the
 * observer and sets the text.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;

import androidx.databinding.DataBindingComponent;
import app.databinding.BindingUtils;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.playground2.InfoItem;

    public final class TitleBinding extends SingleFieldBinding {
       
        public final TextView textView;
        
        /**
         * Dirty bits guarded by this object's lock; 0 means there is nothing to do, and the mask
         * 0x7 used in executeBindings covers all three bits.
         */
        public long pendingFlags;
        
        public TitleBinding(final DataBindingComponent bindingComponent, final View view) {
            this(bindingComponent, view, BindingUtils.mapBindings(bindingComponent, view, 2, null, null));
        }
        
        private TitleBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
            // Passes 1 to the base, matching the single registration slot used in executeBindings,
            // while mapBindings builds a two-slot array holding the root and the TextView.
            super(bindingComponent, view, 1);
            this.pendingFlags = -1L;
            final ConstraintLayout root = (ConstraintLayout)array[0];
            root.setTag(null);
            this.textView = (TextView)array[1];
            this.textView.setTag(null);
            this.setRootTag(view);
            // Called after the TextView is stored, so the requested rebind can write to it; it
            // overwrites the -1 above with 0x4.
            this.invalidateAll();
        }
        
        @Override
        public final boolean setVariable(final int n, final Object data) {
            boolean b;
            if (16 == n) {
                this.data = (InfoItem)data;
                synchronized (this) {
                    this.pendingFlags |= 0x2L;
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
            final InfoItem data = (InfoItem)this.data;
            String value = null;
            // Any bit makes it re-read the text. With no item or no text LiveData, value stays
            // null and the TextView is still written with null.
            if ((pendingFlags & 0x7L) != 0x0L) {
                LiveData<String> liveData2;
                if (data != null) {
                    liveData2 = data.getValue();
                }
                else {
                    liveData2 = null;
                }
                this.updateLiveDataRegistration(0, liveData2);
                if (liveData2 != null) {
                    value = liveData2.getValue();
                }
            }
            if ((pendingFlags & 0x7L) != 0x0L) {
                TextViewBindingAdapter.setText(this.textView, value);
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
                this.pendingFlags = 4L;
            }
            this.requestRebind();
        }
        
        @Override
        public final boolean onFieldChange(final int n, final Object o, final int n2) {
            boolean b = false;
            // Only slot 0, the text LiveData, together with field id 0 marks the binding dirty;
            // anything else returns false and changes no bits.
            if (n != 0) {
                return false;
            }
            if (n2 == 0) {
                synchronized (this) {
                    this.pendingFlags |= 0x1L;
                    b = true;
                }
            }
            return b;
        }
    }
