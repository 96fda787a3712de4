/*
 * Binds a LevelStartViewModel to a list layout: three LiveData fields drive a RecyclerView, a
 * formatted level string in counterView and a host string in inputView. setVariable, invalidateAll
 * and the observers' onFieldChange each set their own dirty bit. executeBindings takes and clears
 * the bits, re-registers observers only for the LiveData whose bits are set, and pushes only the
 * matching views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.binding.BindingAdaptersKt;
import app.carousel.CarouselItem;
import app.home.lessons.LevelStartViewModel;
import androidx.databinding.DataBindingComponent;
import app.databinding.BindingUtils;
import androidx.databinding.adapters.TextViewBindingAdapter;

    public final class ListBinding extends InputBinding {
        
        /**
         * Maps two view ids to array slots 4 and 5, which the constructor reads back as emptyView
         * and iconView.
         */
        public static final SparseIntArray VIEW_IDS;
        
        /**
         * Bits 0x1, 0x2 and 0x4 mean the level, host and lessons LiveData changed (onFieldChange
         * slots 0 to 2); 0x8 means a new view model and 0x10 a full invalidate. Each view's mask
         * is its own LiveData bit plus 0x8 and 0x10, for example 0x19 = 0x1 | 0x8 | 0x10 for the
         * level text.
         */
        public long pendingFlags;
        public final RecyclerView recyclerView;
        
        public ListBinding(final DataBindingComponent bindingComponent, final View view) {
            // mapBindings collects six views into an array: slot 0 is the root, 1 the
            // RecyclerView, 2 and 3 the two TextViews handed to InputBinding, and 4 and 5 the
            // views listed in VIEW_IDS.
            this(bindingComponent, view, BindingUtils.mapBindings(bindingComponent, view, 6, null, VIEW_IDS));
        }
        
        private ListBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
            super(bindingComponent, view, (TextView)array[2], (TextView)array[3]);
            this.pendingFlags = -1L;
            final ImageView iconView = (ImageView)array[5];
            final TextView emptyView = (TextView)array[4];
            final LinearLayout root = (LinearLayout)array[0];
            root.setTag(null);
            this.recyclerView = (RecyclerView)array[1];
            this.recyclerView.setTag(null);
            ((TextView)this.counterView).setTag(null);
            ((TextView)this.inputView).setTag(null);
            this.setRootTag(view);
            // Called last so that every view field is assigned before the first rebind is
            // requested; it replaces the -1 set above with the 0x10 bit alone.
            this.invalidateAll();
        }
        
        @Override
        public final boolean setVariable(final int n, final Object viewModel) {
            boolean b;
            if (16 == n) {
                this.viewModel = (LevelStartViewModel)viewModel;
                synchronized (this) {
                    // Bit 0x8 alone matches all three masks in executeBindings, so a new view
                    // model refreshes every view and re-registers every observer.
                    this.pendingFlags |= 0x8L;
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
            final LevelStartViewModel viewModel = (LevelStartViewModel)this.viewModel;
            List<CarouselItem> list = null;
            String string = null;
            String value;
            if ((0x1FL & pendingFlags) != 0x0L) {
                if ((pendingFlags & 0x19L) != 0x0L) {
                    LiveData<Integer> levelLiveData;
                    if (viewModel != null) {
                        levelLiveData = viewModel.getLevelLiveData();
                    }
                    else {
                        levelLiveData = null;
                    }
                    // Slot 0 is the id that onFieldChange maps back to bit 0x1, so a later change
                    // in this LiveData refreshes only the level text.
                    this.updateLiveDataRegistration(0, levelLiveData);
                    final Integer level = levelLiveData != null ? levelLiveData.getValue() : null;
                    // The format runs even when level is null, with null passed as its only
                    // argument.
                    string = ((TextView)this.counterView).getResources().getString(2131887488, new Object[] { level });
                }
                else {
                    string = null;
                }
                if ((pendingFlags & 0x1AL) != 0x0L) {
                    LiveData<String> hostLiveData;
                    if (viewModel != null) {
                        hostLiveData = viewModel.getHostLiveData();
                    }
                    else {
                        hostLiveData = null;
                    }
                    this.updateLiveDataRegistration(1, hostLiveData);
                    if (hostLiveData != null) {
                        value = hostLiveData.getValue();
                    }
                    else {
                        value = null;
                    }
                }
                else {
                    value = null;
                }
                if ((pendingFlags & 0x1CL) != 0x0L) {
                    LiveData<List<CarouselItem>> lessonsLiveData;
                    if (viewModel != null) {
                        lessonsLiveData = viewModel.getLessonsLiveData();
                    }
                    else {
                        lessonsLiveData = null;
                    }
                    this.updateLiveDataRegistration(2, lessonsLiveData);
                    if (lessonsLiveData != null) {
                        list = lessonsLiveData.getValue();
                    }
                }
            }
            else {
                value = null;
                list = null;
            }
            // Views are written only after all values are read, and each only when its own mask
            // matches, so a change in one LiveData leaves the other two views untouched.
            if ((pendingFlags & 0x1CL) != 0x0L) {
                BindingAdaptersKt.bindRecyclerView(this.recyclerView, list, null, null, null, 0, null, null, false);
            }
            if ((pendingFlags & 0x19L) != 0x0L) {
                TextViewBindingAdapter.setText((TextView)this.counterView, string);
            }
            if ((pendingFlags & 0x1AL) != 0x0L) {
                TextViewBindingAdapter.setText((TextView)this.inputView, value);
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
                this.pendingFlags = 16L;
            }
            this.requestRebind();
        }
        
        @Override
        public final boolean onFieldChange(final int n, final Object o, final int n2) {
            boolean b = false;
            // n is the registration slot used in executeBindings: 0 for level, 1 for host, 2 for
            // lessons. Each slot marks only its own bit and returns true; any other slot returns
            // false.
            switch (n) {
                default: {
                    return false;
                }
                case 2: {
                    // Only field id 0 counts as a change; other ids return false and set nothing.
                    if (n2 == 0) {
                        synchronized (this) {
                            this.pendingFlags |= 0x4L;
                            b = true;
                        }
                    }
                    return b;
                }
                case 1: {
                    if (n2 == 0) {
                        synchronized (this) {
                            this.pendingFlags |= 0x2L;
                            b = true;
                        }
                    }
                    return b;
                }
                case 0: {
                    if (n2 == 0) {
                        synchronized (this) {
                            this.pendingFlags |= 0x1L;
                            b = true;
                        }
                    }
                    return b;
                }
            }
        }
        
        
        static {
            (VIEW_IDS = new SparseIntArray()).put(2131363023, 4);
            ListBinding.VIEW_IDS.put(2131361963, 5);
        }
    }
