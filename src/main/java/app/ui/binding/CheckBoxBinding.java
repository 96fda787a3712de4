/*
 * Two-way binding of a ToggleItem to a CheckBox: the item's checked LiveData drives the box's
 * checked state, and its label LiveData drives the box's text. checkedListener writes the user's
 * taps back into checked. Dirty bits come from onFieldChange (slots 0 and 1), setVariable and
 * invalidateAll; executeBindings clears them under the lock, updates only what they select, and
 * attaches the change listeners only on a full invalidate.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.DataBindingComponent;
import app.databinding.BindingUtils;
import androidx.databinding.InverseBindingListener;
import app.click.ToggleListener;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.playground2.ToggleItem;

    public final class CheckBoxBinding extends SingleFieldBinding {
        
        // Two-way binding: writes the checked state back into the item
        public final InverseBindingListener checkedListener = new InverseBindingListener() {
            @Override
            public final void onChange() {
                // Reads the box's current state and stores it in item.checked; with no item or no
                // checked LiveData, the tap is not recorded. While that LiveData is registered in
                // slot 0, the store comes back through onFieldChange as bit 0x1, and the next
                // executeBindings finds the box already in that state and leaves it alone.
                final CheckBoxBinding binding = CheckBoxBinding.this;
                final boolean checked = binding.checkBox.isChecked();
                final ToggleItem item = (ToggleItem)binding.data;
                if (item != null) {
                    final MutableLiveData<Boolean> checkedLiveData = item.getValue();
                    if (checkedLiveData != null) {
                        checkedLiveData.setValue(checked);
                    }
                }
            }
        };
        
        /**
         * Bits: 0x1 checked changed, 0x2 label changed, 0x4 new item, 0x8 full invalidate. Mask
         * 0xD (0x1|0x4|0x8) drives the checked state, 0xE (0x2|0x4|0x8) drives the text, and 0x8
         * alone drives the listeners.
         */
        public long pendingFlags;
        public final CheckBox checkBox;
        public final ToggleListener checkedChangeHandler;
        
        public CheckBoxBinding(final DataBindingComponent bindingComponent, final View view) {
            this(bindingComponent, view, BindingUtils.mapBindings(bindingComponent, view, 2, null, null));
        }
        
        private CheckBoxBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
            // The count 2 matches the two registration slots used below: 0 for checked and 1 for
            // label.
            super(bindingComponent, view, 2);
            this.pendingFlags = -1L;
            final ConstraintLayout root = (ConstraintLayout)array[0];
            root.setTag(null);
            this.checkBox = (CheckBox)array[1];
            this.checkBox.setTag(null);
            this.setRootTag(view);
            // Created before invalidateAll so that the handler exists when the first rebind
            // attaches it.
            this.checkedChangeHandler = new ToggleListener(this);
            this.invalidateAll();
        }
        
        @Override
        public final boolean setVariable(final int n, final Object o) {
            boolean b;
            if (16 == n) {
                this.data = (ToggleItem)o;
                synchronized (this) {
                    // Bit 0x4 matches both value masks, so a new item refreshes the checked state
                    // and the text but does not reattach the listeners.
                    this.pendingFlags |= 0x4L;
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
            final ToggleItem data = (ToggleItem)this.data;
            boolean unboxBoolean = false;
            String value = null;
            if ((pendingFlags & 0xFL) != 0x0L) {
                if ((pendingFlags & 0xDL) != 0x0L) {
                    LiveData<Boolean> liveData2;
                    if (data != null) {
                        liveData2 = data.getValue();
                    }
                    else {
                        liveData2 = null;
                    }
                    this.updateLiveDataRegistration(0, liveData2);
                    unboxBoolean = unboxBoolean(liveData2 != null ? liveData2.getValue() : null);
                }
                if ((pendingFlags & 0xEL) != 0x0L) {
                    LiveData<String> label;
                    if (data != null) {
                        label = data.getLabel();
                    }
                    else {
                        label = null;
                    }
                    this.updateLiveDataRegistration(1, label);
                    if (label != null) {
                        value = label.getValue();
                    }
                }
            }
            if ((pendingFlags & 0xDL) != 0x0L) {
                final CompoundButton button = this.checkBox;
                // Writes only when the states differ, so a state that a tap just wrote back into
                // the LiveData is not pushed to the box a second time.
                if (button.isChecked() != unboxBoolean) {
                    button.setChecked(unboxBoolean);
                }
            }
            if ((pendingFlags & 0xEL) != 0x0L) {
                TextViewBindingAdapter.setText(this.checkBox, value);
            }
            // Listeners are attached only when bit 0x8 is set, and only invalidateAll sets it, so
            // setting a new item keeps the existing listeners.
            if ((pendingFlags & 0x8L) != 0x0L) {
                final CheckBox checkBox = this.checkBox;
                final ToggleListener checkedChangeHandler = this.checkedChangeHandler;
                final InverseBindingListener checkedListener = this.checkedListener;
                // When checkedListener is present, the ToggleListener and the two-way callback are
                // both passed into one CompoundButtonListener, because a CheckBox holds a single
                // OnCheckedChangeListener.
                if (checkedListener == null) {
                    checkBox.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)checkedChangeHandler);
                }
                else {
                    CompoundButtonBindingAdapter.setListeners(checkBox, checkedChangeHandler, checkedListener);
                }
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
                this.pendingFlags = 8L;
            }
            this.requestRebind();
        }
        
        @Override
        public final boolean onFieldChange(final int n, final Object o, final int n2) {
            boolean b = false;
            // Slot 0 (checked) sets 0x1 and slot 1 (label) sets 0x2, each only for field id 0; any
            // other slot or field returns false.
            switch (n) {
                default: {
                    return false;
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
    }
