/*
 * Keeps a seek bar and two text views in step with a LatencyItem, and writes the bar's position
 * back into that item. Each observable of the item owns one bit in dirtyFlags. x sets that bit
 * when the observable reports change 0, E sets 0x10 for a new item, and u sets 0x20. n takes and
 * clears the bits, then updates only the views whose mask shares a bit with them. SeekBarListener
 * carries data the other way, copying the bar's progress into the item's progress observable.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.playground2.LatencyItem;

public final class SeekBarBinding extends TextPairBinding {
  /**
   * Bits are 0x1 minimum, 0x2 progress, 0x4 maximum, 0x8 label, 0x10 new view model and 0x20 full
   * rebind. Every value mask in n includes 0x30, so a new item or a full rebind refreshes all of
   * them.
   */
  public long dirtyFlags;

  public SeekBarListener progressListener;

  public SeekBarBinding(DataBindingComponent component, View root, SeekBar bar, TextView titleView,
      TextView subtitleView) {
    super(component, root, bar, titleView, subtitleView);
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only variable id 16 is taken, and the cast throws for any other type. Any other id returns
    // false and leaves the flags alone.
    if (16 == variableId) {
      this.viewModel = (LatencyItem) variable;
      synchronized (this) {
        this.dirtyFlags |= 0x10L;
      }
      this.notifyPropertyChanged(16);
      this.requestRebind();
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    MediatorLiveData<java.lang.Integer> viewModelProgress = null;
    // Copying and clearing the flags under the same lock the handlers use means a change that
    // lands during this pass sets a bit for the next pass instead of being wiped.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    LatencyItem viewModel = (LatencyItem) this.viewModel;
    java.lang.Integer viewModelGetPendingSyncValue1 = null;
    java.lang.String viewModelGetOfferValueFloatValue = null;
    float viewModelGetPendingSyncValueFloatValue = 0.0f;
    java.lang.String viewModelGetOfferValue1 = null;
    MutableLiveData<java.lang.Integer> viewModelMinimum = null;
    int viewModelGetPendingSyncValueBindingUtilsSafeUnbox = 0;
    float viewModelGetPendingSyncValueFloatValue1 = 1000000;
    int viewModelGetMinValueBindingUtilsSafeUnbox = 0;
    MutableLiveData<java.lang.Integer> viewModelMaximum = null;
    int viewModelGetMaxValueBindingUtilsSafeUnbox = 0;
    MutableLiveData<java.lang.String> viewModelLabel = null;
    java.lang.Integer viewModelGetMinValue1 = null;
    java.lang.Integer viewModelGetMaxValue1 = null;

    if ((dirtyFlags & 0x3fL) != 0) {

        if ((dirtyFlags & 0x31L) != 0) {

            if (viewModel != null) {
              // read viewModel.minimum
              viewModelMinimum = viewModel.getMinimum();
            }
            // Slot 0 given to F here is the fieldId that x maps back to bit 0x1. Slots 1 to 3
            // below pair with 0x2, 0x4 and 0x8 in the same way.
            this.updateLiveDataRegistration(0, viewModelMinimum);

            if (viewModelMinimum != null) {
              // read viewModel.minimum.getValue()
              viewModelGetMinValue1 = viewModelMinimum.getValue();
            }

            viewModelGetMinValueBindingUtilsSafeUnbox = safeUnbox(viewModelGetMinValue1);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            if (viewModel != null) {
              // read viewModel.progress
              viewModelProgress = viewModel.getValue();
              viewModelGetPendingSyncValueFloatValue1 = 1000000;
            }
            this.updateLiveDataRegistration(1, viewModelProgress);

            if (viewModelProgress != null) {
              // read viewModel.progress.getValue()
              viewModelGetPendingSyncValue1 = viewModelProgress.getValue();
            }

            if (viewModelGetPendingSyncValue1 != null) {
              // Example: a progress of 2500000 gives 2500000f / 1000000f = 2.5, so the string
              // "2.5" is passed with subtitleView. A null value leaves the numerator at 0f.
              viewModelGetPendingSyncValueFloatValue = viewModelGetPendingSyncValue1.floatValue();
            }

            // the progress is shown in millionths
            viewModelGetOfferValueFloatValue = java.lang.String.valueOf(viewModelGetPendingSyncValueFloatValue / viewModelGetPendingSyncValueFloatValue1);
            viewModelGetPendingSyncValueBindingUtilsSafeUnbox = safeUnbox(viewModelGetPendingSyncValue1);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            if (viewModel != null) {
              // read viewModel.maximum
              viewModelMaximum = viewModel.getMaximum();
            }
            this.updateLiveDataRegistration(2, viewModelMaximum);

            if (viewModelMaximum != null) {
              // read viewModel.maximum.getValue()
              viewModelGetMaxValue1 = viewModelMaximum.getValue();
            }

            viewModelGetMaxValueBindingUtilsSafeUnbox = safeUnbox(viewModelGetMaxValue1);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            if (viewModel != null) {
              // read viewModel.label
              viewModelLabel = viewModel.getLabel();
            }
            this.updateLiveDataRegistration(3, viewModelLabel);

            if (viewModelLabel != null) {
              // read viewModel.label.getValue()
              viewModelGetOfferValue1 = viewModelLabel.getValue();
            }
        }
    }
    // Max is set before min and progress because ProgressBar clamps progress into its current
    // range. With an old max of 100, setting a progress of 2500000 first would store 100.
    if ((dirtyFlags & 0x34L) != 0) {
        ((android.widget.SeekBar) this.bodyView).setMax(viewModelGetMaxValueBindingUtilsSafeUnbox);
    }
    if ((dirtyFlags & 0x31L) != 0) {
        // setMin exists only from API level 26, so below that check only max and progress are
        // applied.
        if (app.databinding.BindingUtils.SDK_INT >= 26) {
            // api target 26
            ((android.widget.SeekBar) this.bodyView).setMin(viewModelGetMinValueBindingUtilsSafeUnbox);
        }
    }
    if ((dirtyFlags & 0x32L) != 0) {
        ProgressBar progressBar = (android.widget.SeekBar) this.bodyView;
        // The comparison skips setProgress when the bar already shows the value, as happens after
        // SeekBarListener copies a drag back into progress.
        if (viewModelGetPendingSyncValueBindingUtilsSafeUnbox != progressBar.getProgress()) {
            progressBar.setProgress(viewModelGetPendingSyncValueBindingUtilsSafeUnbox);
        }
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, viewModelGetOfferValueFloatValue);
    }
    // The listener is attached only on a full rebind (0x20), not each time the item or its values
    // change.
    if ((dirtyFlags & 0x20L) != 0) {
        androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener((android.widget.SeekBar) this.bodyView, null, null, null, this.progressListener);
    }
    if ((dirtyFlags & 0x38L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelGetOfferValue1);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      // Reports pending work while any bit set by x, E or u has not yet been consumed by n.
      if (this.dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Assigning 0x20 instead of OR-ing it is enough, because 0x20 is part of every mask n
      // checks.
      this.dirtyFlags = 0x20L;
    }
    this.requestRebind();
  }

  // The casts check the type of the observable before its dirty flag is raised.
  @Override
  public final boolean onFieldChange(int fieldId, Object object, int changeId) {
    switch(fieldId) {
      case 0 :
        return this.onFieldChangeInt0Object((MutableLiveData) object, changeId);
      case 1 :
        return this.onFieldChangeInt1Object((MediatorLiveData) object, changeId);
      case 2 :
        return this.onFieldChangeInt2Object((MutableLiveData) object, changeId);
      case 3 :
        return this.onFieldChangeInt3Object((MutableLiveData) object, changeId);
    }
  return false;
  }
  private boolean onFieldChangeInt3Object(MutableLiveData viewModelLabel, int changeId) {
    // Only change id 0 raises the label bit. Any other id is ignored and reported as not handled,
    // and the three handlers below follow the same rule with their own bits.
    if (changeId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onFieldChangeInt2Object(MutableLiveData viewModelMaximum, int changeId) {
    if (changeId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onFieldChangeInt1Object(MediatorLiveData viewModelProgress, int changeId) {
    if (changeId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onFieldChangeInt0Object(MutableLiveData viewModelMinimum, int changeId) {
    if (changeId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Holds its binding and, when a is called, copies the bar's progress into the item's progress
   * observable. Nothing is written when the item or that observable is null.
   */
  public static final class SeekBarListener implements androidx.databinding.InverseBindingListener {

      public final SeekBarBinding binding;
      public SeekBarListener(SeekBarBinding seekBarBinding) {
          binding = seekBarBinding;
      }
      // Writes the seek bar's progress back into the view model.
      @Override
      public final void onChange() {
          int progress = ((SeekBar) binding.bodyView).getProgress();
          LatencyItem viewModel = ((LatencyItem) binding.viewModel);
          if (viewModel != null) {
              androidx.lifecycle.MutableLiveData viewModelProgress = viewModel.getValue();
              if (viewModelProgress != null) {
                  viewModelProgress.setValue(progress);
              }
          }
      }
  }
}
