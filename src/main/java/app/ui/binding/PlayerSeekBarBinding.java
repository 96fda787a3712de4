/*
 * Keeps a seek bar and four labels in step with a VisualCalibrationViewModel and writes the user's
 * seek position back to it. Bits 0x1, 0x2 and 0x4 come from the lastPlaybackPosition, target and
 * progress observables through x. Bit 0x8 comes from setPlayerViewModel and bit 0x10 from u(). n()
 * takes and clears these bits under the lock, reads only the values whose masks match, and then
 * writes each view under the same mask. The seekListener closes the loop by sending
 * seekBar.getProgress() back to lastPlaybackPosition.
 */
package app.ui.binding;

import com.lorsaria.amped.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import ui.visualcalibration.VisualCalibrationViewModel;

public final class PlayerSeekBarBinding extends SeekBarBaseBinding {

    //region [Class Fields]

    public static final SparseIntArray viewIndexes = new SparseIntArray();
    /**
     * Starts at -1, but the constructor's u() replaces it with 0x10 before the object is returned.
     */
    public long dirtyFlags = -1L;

    static {
        viewIndexes.put(R.id.player_control_back, 6);
        viewIndexes.put(R.id.album_label_text, 7);
        viewIndexes.put(2131362381, 8);
        viewIndexes.put(R.id.expand_button, 9);
        viewIndexes.put(R.id.close_button, 10);
        viewIndexes.put(R.id.dialog_title_layout, 11);
        viewIndexes.put(R.id.option_button_image, 12);
        viewIndexes.put(R.id.half_width_button, 13);
        viewIndexes.put(2131362801, 14);
        viewIndexes.put(2131361967, 15);
    }

    public final TextView elapsedTimeText;

    // Writes the seek bar's progress back into the view model.
    public final androidx.databinding.InverseBindingListener seekListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public final void onChange() {
            PlayerSeekBarBinding binding = PlayerSeekBarBinding.this;

            int progress = binding.seekBar.getProgress();

            VisualCalibrationViewModel playerViewModel = binding.playerViewModel;
            // With no model or no lastPlaybackPosition the seek value is dropped and nothing is
            // written.
            if (playerViewModel != null) {
                androidx.lifecycle.MutableLiveData playbackPositionLiveData = playerViewModel.getLastPlaybackPosition();
                if (playbackPositionLiveData != null) {
                    playbackPositionLiveData.setValue(progress);
                }
            }
        }
    };

    public final TextView durationText;

    public final TextView currentValueText;

    public final TextView midValueText;

    //endregion

    //region [Constructors]

    public PlayerSeekBarBinding(androidx.databinding.DataBindingComponent appComponent, View root) {
        // 16 is one more than the highest slot, 15, that the private constructor reads.
        this(appComponent, root, mapBindings(appComponent, root, 16, null, viewIndexes));
    }

    // The views are mapped before the base constructor runs.
    private PlayerSeekBarBinding(androidx.databinding.DataBindingComponent appComponent, View root, Object[] viewBindings) {
        // Slots follow viewIndexes. For example, slot 7 (album_label_text) becomes imageOne, slot
        // 15 becomes controlLayout, 11 becomes imageTwo and 10 becomes imageThree. Slot 2 is the
        // SeekBar, which viewIndexes does not list.
        super(appComponent, root, (ImageView) viewBindings[7], (LinearLayout) viewBindings[15],
                (ImageView) viewBindings[11], (ImageView) viewBindings[10], (SeekBar) viewBindings[2]);

        ImageView expandIcon = (ImageView)viewBindings[9];
        FrameLayout timeSliderContainer = (FrameLayout)viewBindings[6];
        ImageView artistIcon = (ImageView)viewBindings[8];
        FrameLayout expandButton = (FrameLayout)viewBindings[14];
        TextView dialogTitle = (TextView)viewBindings[12];
        TextView optionButtonImage = (TextView)viewBindings[13];

        ((ConstraintLayout)viewBindings[0]).setTag(null);
        // Slots 0 to 5 are absent from viewIndexes, and each of those views has its tag cleared
        // here.
        elapsedTimeText = (TextView)viewBindings[1];
        elapsedTimeText.setTag(null);
        durationText = (TextView)viewBindings[3];
        durationText.setTag(null);
        currentValueText = (TextView)viewBindings[4];
        currentValueText.setTag(null);
        midValueText = (TextView)viewBindings[5];
        midValueText.setTag(null);
        seekBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    //endregion

    //region [Binding Methods]

    @Override
    public final boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;

        // 16 is also the id setPlayerViewModel passes to j. Any other id returns false and changes
        // nothing.
        if (16 == variableId) {
            setPlayerViewModel((VisualCalibrationViewModel) value);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public final void setPlayerViewModel(VisualCalibrationViewModel playerViewModel) {
        this.playerViewModel = playerViewModel;

        synchronized (this) {
            // Bit 0x8 is in every mask except the listener step, so a new model rereads all three
            // observables and highLevel.
            dirtyFlags |= 8L;
        }

        notifyPropertyChanged(16);

        requestRebind();
    }

    //endregion

    //region [Binding Execution]

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // The flags are copied and reset inside one lock, so a callback that fires during this
            // pass sets bits that the next pass handles.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        int positionValueInt = 0;
        String currentTermWithValue = null;
        String minusWithThreeDots = null;
        String wordValue1OrDot = null;
        String wordValueTop = null;
        int targetValueInt = 0;
        int targetValueInt2 = 0;
        VisualCalibrationViewModel playerViewModel = this.playerViewModel;

        // 0x1F is the union of the five bits. With none set, all outputs keep their starting
        // values and every apply step below fails its mask.
        if ((flags & 0x1F) != 0L) {
            // 0x19 = position (0x1) + model (0x8) + full (0x10).
            if ((flags & 0x19) != 0L) {
                MediatorLiveData<Integer> dataValue = (playerViewModel != null) ? playerViewModel.getLastPlaybackPosition() : null;
                updateLiveDataRegistration(0, dataValue);
                Integer positionValue = (dataValue != null) ? dataValue.getValue() : null;
                positionValueInt = safeUnbox(positionValue);
            }
            long flagMask2 = flags & 0x18;
            if (flagMask2 != 0L) {
                // highLevel is a plain field and is not observed. A change to it reaches
                // elapsedTimeText only when bit 0x8 or 0x10 is set, through the 0x18 mask.
                boolean highLevel = playerViewModel != null && playerViewModel.getHighlevel();
                if (flagMask2 != 0L) {
                    flags |= highLevel ? 64L : 32L;
                }
                if (highLevel) {
                    wordValueTop = elapsedTimeText.getResources().getString(2131886262);
                } else {
                    wordValueTop = elapsedTimeText.getResources().getString(2131887506);
                }
            }
            // Target and progress are always read together, because the midpoint label needs both
            // of them. Example: only target changed, so flags = 0x2. 0x1E and 0x1A match but 0x1C
            // does not, so currentValueText, the seek bar max and midValueText update while
            // durationText keeps its text.
            if ((flags & 0x1E) != 0L) {
                MutableLiveData<Integer> targetData = (playerViewModel != null) ? playerViewModel.getTarget() : null;
                MutableLiveData<Integer> progressData = (playerViewModel != null) ? playerViewModel.getProgress() : null;
                updateLiveDataRegistration(1, targetData);
                updateLiveDataRegistration(2, progressData);
                Integer targetValue = (targetData != null) ? targetData.getValue() : null;
                Integer progressValue = (progressData != null) ? progressData.getValue() : null;
                targetValueInt = safeUnbox(targetValue);
                targetValueInt2 = safeUnbox(progressValue);
                if ((flags & 0x1A) != 0L) {
                    minusWithThreeDots = String.valueOf(targetValueInt);
                }
                // Integer midpoint of progress and target, rounded toward zero. Example: target 10
                // and progress 5 give 15 / 2 = 7, shown as "7".
                currentTermWithValue = String.valueOf((targetValueInt2 + targetValueInt) / 2);
                if ((flags & 0x1C) != 0L) {
                    wordValue1OrDot = String.valueOf(targetValueInt2);
                }
            }
        }
        // Each view is written only under the mask that produced its value, so values skipped
        // above are never written as null.
        if ((flags & 0x18) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(elapsedTimeText, wordValueTop);
        }
        if ((flags & 0x1C) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(durationText, wordValue1OrDot);
        }
        // The max is set before setProgress below. When both change in one pass, for example on a
        // new model, the new position is not clamped to the old max.
        if ((flags & 0x1A) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(currentValueText, minusWithThreeDots);
            seekBar.setMax(targetValueInt);
        }
        if ((flags & 0x1E) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(midValueText, currentTermWithValue);
        }
        // When the seek bar already shows this position, setProgress is skipped.
        if ((flags & 0x19) != 0L && positionValueInt != seekBar.getProgress()) {
            seekBar.setProgress(positionValueInt);
        }
        // Only bit 0x10 reaches this step, so the listener is attached by the constructor's u()
        // and any later u() call, never by a data or model change.
        if ((flags & 0x10) != 0L) {
            androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(seekBar, null, null, null, seekListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. Bit 0x10 is in every mask, so the pass that follows
            // refreshes every view and attaches the listener.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object observable, int mode) {
        // fieldId 0 to 2 is the same as the F indexes in n(). Any other id returns false.
        switch (fieldId) {
            case 0:
                return onChangePlayerViewModelLastPlaybackPosition((MediatorLiveData) observable, mode);
            case 1:
                return onChangePlayerViewModelTarget((MutableLiveData) observable, mode);
            case 2:
                return onChangePlayerViewModelProgress((MutableLiveData) observable, mode);
        }
        return false;
    }

    private boolean onChangePlayerViewModelLastPlaybackPosition(MediatorLiveData observable, int mode) {
        boolean hasChanges = false;

        // Only mode 0 marks work, and any other mode returns false. The target and progress
        // handlers below follow the same pattern with bits 0x2 and 0x4.
        if (mode == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                hasChanges = true;
            }
        }

        return hasChanges;
    }

    private boolean onChangePlayerViewModelTarget(MutableLiveData observable, int mode) {
        boolean hasChanges = false;

        if (mode == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
                hasChanges = true;
            }
        }

        return hasChanges;
    }

    private boolean onChangePlayerViewModelProgress(MutableLiveData observable, int mode) {
        boolean hasChanges = false;

        if (mode == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
                hasChanges = true;
            }
        }

        return hasChanges;
    }

    //endregion

}
