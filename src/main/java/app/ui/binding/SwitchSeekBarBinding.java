/*
 * Binds a layout of one check box, one seek bar and three text views to a single PlaybackListener
 * variable, using a long bitmask to track which views need refreshing. setVariable and
 * onFieldChange set bits under the object's lock and schedule a rebind, and requestRebind installs
 * the initial-bind bit 0x80. executeBindings takes and clears the mask in one locked step, works
 * out a value for each dirty slot, and then writes only the views whose masks intersect the taken
 * flags. Bit 0x40 marks the variable and bits 0x01 through 0x20 mark the six observable slots.
 * Every view mask includes both 0x80 and 0x40, so either bit refreshes everything.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import app.databinding.BindingUtils;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.chord.PlaybackListener;

public final class SwitchSeekBarBinding extends CheckSeekBarRowBinding {

    /**
     * Wrapped in a CompoundButtonListener and attached to the check box only on a pass where bit
     * 0x80 is set; ProgressCallback is handed to the seek bar at the same point.
     */
    public final CheckedCallback checkedCallback = new CheckedCallback();

    public final ProgressCallback progressCallback = new ProgressCallback();

    /**
     * All bits start set so the binding reports pending work from construction; the constructor's
     * requestRebind then replaces this with 0x80.
     */
    public long dirtyFlags = -1L;

    public SwitchSeekBarBinding(DataBindingComponent dispatcher, View view) {
        // mapBindings gathers six views from the inflated tree into an array whose positions the
        // private constructor relies on: [0] root layout, [1] value text, [2] label text, [3] seek
        // bar, [4] unit text, [5] check box.
        this(dispatcher, view, BindingUtils.mapBindings(dispatcher, view, 6, null, null));
    }

    private SwitchSeekBarBinding(DataBindingComponent dispatcher, View view, Object[] bindings) {
        super(
            dispatcher,
            view,
            (CheckBox) bindings[5],
            (SeekBar) bindings[3],
            (TextView) bindings[2],
            (TextView) bindings[1],
            (TextView) bindings[4]
        );
        // Tags are cleared on every captured view, including the root at index 0, before bindRoot
        // runs; requestRebind comes last so the first bind sees all fields assigned.
        this.checkBox.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.seekBar.setTag(null);
        this.labelView.setTag(null);
        this.valueView.setTag(null);
        this.unitView.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        boolean result = true;
        // Only id 16 is consumed; any other id returns false and leaves the flags untouched. Bit
        // 0x40 is part of every view mask, so a new view model refreshes all six views.
        if (16 == variableId) {
            this.viewModel = (PlaybackListener) value;
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
            }
            this.notifyPropertyChanged(16);
            this.requestRebind();
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        int menuSwitchVisibility;
        int progressValue;
        boolean isChecked;
        synchronized(this) {
            // Copying and zeroing under the lock means bits set by another thread during this pass
            // stay pending for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String listInfoUnit;
        // No observable is bound to these slots, so each registration is cleared
        if ((0xFFL & dirtyFlags) != 0L) {
            // 193 is 0x80 | 0x40 | 0x01: the initial bind, a new variable, or a change in slot 0.
            if ((dirtyFlags & 193L) != 0L) {
                this.updateLiveDataRegistration(0, null);
                isChecked = BindingUtils.toBoolean(null);
            } else {
                isChecked = false;
            }
            if ((dirtyFlags & 194L) != 0L) {
                this.updateLiveDataRegistration(1, null);
                progressValue = BindingUtils.toInt(null);
            } else {
                progressValue = 0;
            }
            // 196 is 0x80 | 0x40 | 0x04; the unit text becomes String.valueOf(0.0F), which is
            // "0.0".
            if ((dirtyFlags & 196L) != 0L) {
                this.updateLiveDataRegistration(2, null);
                listInfoUnit = String.valueOf(0.0F);
            } else {
                listInfoUnit = null;
            }
            if ((dirtyFlags & 200L) != 0L) {
                this.updateLiveDataRegistration(3, null);
            }
            if ((dirtyFlags & 208L) != 0L) {
                this.updateLiveDataRegistration(4, null);
            }
            // 224 is 0x80 | 0x40 | 0x20. Whenever it matches, the check box visibility becomes 8
            // (View.GONE). The 0 on the else path is never written, because the setVisibility
            // block below tests the same mask.
            long visibilityFlags = dirtyFlags & 224L;
            if (visibilityFlags != 0L) {
                this.updateLiveDataRegistration(5, null);
                if (visibilityFlags != 0L) {
                    dirtyFlags |= 1280L;
                }
                menuSwitchVisibility = 8;
            } else {
                menuSwitchVisibility = 0;
            }
        } else {
            // No low bit is dirty, so none of the writers below will run; every mask they test
            // lies within 0xFF.
            progressValue = 0;
            listInfoUnit = null;
            isChecked = false;
            menuSwitchVisibility = 0;
        }

        long mask = 193;
        if ((dirtyFlags & mask) != 0L) {
            // The checked state is written only when it differs from the current state, so
            // redundant writes are skipped.
            if (this.checkBox.isChecked() != isChecked) {
                this.checkBox.setChecked(isChecked);
            }
        }

        mask = 224;
        if ((dirtyFlags & mask) != 0L) {
            this.checkBox.setVisibility(menuSwitchVisibility);
            this.seekBar.setVisibility(0);
            this.unitView.setVisibility(0);
        }

        // Listeners are installed only on a pass where bit 0x80 is set. Since requestRebind sets
        // this bit, rebinding reattaches them. A null callback would clear the listener, but
        // checkedCallback is a final field set at construction.
        mask = 128;
        if ((dirtyFlags & mask) != 0L) {
            CompoundButton button = this.checkBox;
            InverseBindingListener callback = this.checkedCallback;
            if (callback == null) {
                button.setOnCheckedChangeListener(null);
            } else {
                CompoundButtonBindingAdapter.setListeners(button, null, callback);
            }
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekBar, null, null, null, this.progressCallback);
        }

        // 194 is 0x80 | 0x40 | 0x02; the progress is compared first so an equal value leaves the
        // seek bar alone.
        if ((dirtyFlags & 194L) != 0L) {
            if (progressValue != this.seekBar.getProgress()) {
                this.seekBar.setProgress(progressValue);
            }
        }

        // 200 (0x80 | 0x40 | 0x08) selects the label and 208 (0x80 | 0x40 | 0x10) selects the
        // value text.
        mask = 200;
        if ((dirtyFlags & mask) != 0L) {
            TextViewBindingAdapter.setText(this.labelView, null);
        }

        mask = 208;
        if ((dirtyFlags & mask) != 0L) {
            TextViewBindingAdapter.setText(this.valueView, null);
        }

        if ((dirtyFlags & 196L) != 0L) {
            TextViewBindingAdapter.setText(this.unitView, listInfoUnit);
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        // Any set bit counts, including the initial 0x80 that requestRebind leaves.
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing drops earlier bits. This loses nothing, because every
            // view mask contains 0x80.
            this.dirtyFlags = 128L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Observable slot n sets bit 1 << n, covering slots 0 to 5 as bits 1 to 32. Only fieldId 0
        // is handled; other field ids and slots return false without dirtying anything.
        switch(localFieldId) {
            case 0:
                if (fieldId != 0) {
                    return false;
                }
                synchronized(this) {
                    this.dirtyFlags |= 1L;
                }
                return true;
            case 1:
                if (fieldId != 0) {
                    return false;
                }
                synchronized(this) {
                    this.dirtyFlags |= 2L;
                }
                return true;
            case 2:
                if (fieldId != 0) {
                    return false;
                }
                synchronized(this) {
                    this.dirtyFlags |= 4L;
                }
                return true;
            case 3:
                if (fieldId != 0) {
                    return false;
                }
                synchronized(this) {
                    this.dirtyFlags |= 8L;
                }
                return true;
            case 4:
                if (fieldId != 0) {
                    return false;
                }
                synchronized(this) {
                    this.dirtyFlags |= 16L;
                }
                return true;
            case 5:
                if (fieldId != 0) {
                    return false;
                }
                synchronized(this) {
                    this.dirtyFlags |= 32L;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Attached to the seek bar through SeekBarBindingAdapters on an initial-bind pass. It reads
     * the current progress and checks the bound view model for null before touching it.
     */
    private final class ProgressCallback implements InverseBindingListener {

        @Override
        public final void onChange() {
            CheckSeekBarRowBinding binding = SwitchSeekBarBinding.this;

            binding.seekBar.getProgress();
            PlaybackListener viewModel = binding.viewModel;
            if (viewModel != null) {
                viewModel.getClass();
            }
        }
    }

    /**
     * Attached to the check box through CompoundButtonListener. It reads the checked state and
     * checks the bound view model for null before touching it.
     */
    private final class CheckedCallback implements InverseBindingListener {

        @Override
        public final void onChange() {
            CheckSeekBarRowBinding binding = SwitchSeekBarBinding.this;

            binding.checkBox.isChecked();
            PlaybackListener viewModel = binding.viewModel;
            if (viewModel != null) {
                viewModel.getClass();
            }
        }
    }
}
