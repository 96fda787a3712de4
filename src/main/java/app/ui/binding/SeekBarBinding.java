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

import androidx.lifecycle.F_2;
import androidx.lifecycle.I_2;
import androidx.lifecycle.J_2;

import C2.d_2;
import C2.h_2;
import app.model.LatencyItem;

public final class SeekBarBinding extends TextPairBinding {
  /**
   * Bits are 0x1 minimum, 0x2 progress, 0x4 maximum, 0x8 label, 0x10 new view model and 0x20 full
   * rebind. Every value mask in n includes 0x30, so a new item or a full rebind refreshes all of
   * them.
   */
  public long dirtyFlags;

  public SeekBarListener progressListener;

  public SeekBarBinding(d_2 component, View root, SeekBar bar, TextView titleView,
      TextView subtitleView) {
    super(component, root, bar, titleView, subtitleView);
  }

  @Override
  public final boolean E(int variableId, Object variable) {
    boolean variableSet = true;
    // Only variable id 16 is taken, and the cast throws for any other type. Any other id returns
    // false and leaves the flags alone.
    if (16 == variableId) {
      this.viewModel = (LatencyItem) variable;
      synchronized (this) {
        this.dirtyFlags |= 0x10L;
      }
      this.j(16);
      this.z();
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void n() {
    long dirtyFlags = 0;
    I_2<java.lang.Integer> viewModelProgress = null;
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
    J_2<java.lang.Integer> viewModelMinimum = null;
    int viewModelGetPendingSyncValueBindingUtilsSafeUnbox = 0;
    float viewModelGetPendingSyncValueFloatValue1 = 0.0f;
    int viewModelGetMinValueBindingUtilsSafeUnbox = 0;
    J_2<java.lang.Integer> viewModelMaximum = null;
    int viewModelGetMaxValueBindingUtilsSafeUnbox = 0;
    J_2<java.lang.String> viewModelLabel = null;
    java.lang.Integer viewModelGetMinValue1 = null;
    java.lang.Integer viewModelGetMaxValue1 = null;

    if ((dirtyFlags & 0x3fL) != 0) {

        if ((dirtyFlags & 0x31L) != 0) {

            if (viewModel != null) {
              // read viewModel.minimum
              viewModelMinimum = viewModel.minimum;
            }
            // Slot 0 given to F here is the fieldId that x maps back to bit 0x1. Slots 1 to 3
            // below pair with 0x2, 0x4 and 0x8 in the same way.
            this.F(0, viewModelMinimum);

            if (viewModelMinimum != null) {
              // read viewModel.minimum.getValue()
              viewModelGetMinValue1 = viewModelMinimum.d();
            }

            viewModelGetMinValueBindingUtilsSafeUnbox = h_2.A(viewModelGetMinValue1);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            if (viewModel != null) {
              // read viewModel.progress
              viewModelProgress = viewModel.progress;
              viewModelGetPendingSyncValueFloatValue1 = 1000000;
            }
            this.F(1, viewModelProgress);

            if (viewModelProgress != null) {
              // read viewModel.progress.getValue()
              viewModelGetPendingSyncValue1 = viewModelProgress.d();
            }

            if (viewModelGetPendingSyncValue1 != null) {
              // Example: a progress of 2500000 gives 2500000f / 1000000f = 2.5, so the string
              // "2.5" is passed with subtitleView. A null value leaves the numerator at 0f.
              viewModelGetPendingSyncValueFloatValue = viewModelGetPendingSyncValue1.floatValue();
            }

            // the progress is shown in millionths
            viewModelGetOfferValueFloatValue = java.lang.String.valueOf(viewModelGetPendingSyncValueFloatValue / viewModelGetPendingSyncValueFloatValue1);
            viewModelGetPendingSyncValueBindingUtilsSafeUnbox = h_2.A(viewModelGetPendingSyncValue1);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            if (viewModel != null) {
              // read viewModel.maximum
              viewModelMaximum = viewModel.maximum;
            }
            this.F(2, viewModelMaximum);

            if (viewModelMaximum != null) {
              // read viewModel.maximum.getValue()
              viewModelGetMaxValue1 = viewModelMaximum.d();
            }

            viewModelGetMaxValueBindingUtilsSafeUnbox = h_2.A(viewModelGetMaxValue1);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            if (viewModel != null) {
              // read viewModel.label
              viewModelLabel = viewModel.label;
            }
            this.F(3, viewModelLabel);

            if (viewModelLabel != null) {
              // read viewModel.label.getValue()
              viewModelGetOfferValue1 = viewModelLabel.d();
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
        if (h_2.C >= 26) {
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
        D2.f_2.a(this.subtitleView, viewModelGetOfferValueFloatValue);
    }
    // The listener is attached only on a full rebind (0x20), not each time the item or its values
    // change.
    if ((dirtyFlags & 0x20L) != 0) {
        D2.d_2.a((android.widget.SeekBar) this.bodyView, this.progressListener);
    }
    if ((dirtyFlags & 0x38L) != 0) {
        D2.f_2.a(this.titleView, viewModelGetOfferValue1);
    }
  }

  @Override
  public final boolean s() {
    synchronized (this) {
      // Reports pending work while any bit set by x, E or u has not yet been consumed by n.
      if (this.dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void u() {
    synchronized (this) {
      // Assigning 0x20 instead of OR-ing it is enough, because 0x20 is part of every mask n
      // checks.
      this.dirtyFlags = 0x20L;
    }
    this.z();
  }

  // The casts check the type of the observable before its dirty flag is raised.
  @Override
  public final boolean x(Object object, int fieldId, int changeId) {
    switch(fieldId) {
      case 0 :
        return this.onFieldChangeInt0Object((J_2) object, changeId);
      case 1 :
        return this.onFieldChangeInt1Object((I_2) object, changeId);
      case 2 :
        return this.onFieldChangeInt2Object((J_2) object, changeId);
      case 3 :
        return this.onFieldChangeInt3Object((J_2) object, changeId);
    }
  return false;
  }
  private boolean onFieldChangeInt3Object(J_2 viewModelLabel, int changeId) {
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
  private boolean onFieldChangeInt2Object(J_2 viewModelMaximum, int changeId) {
    if (changeId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onFieldChangeInt1Object(I_2 viewModelProgress, int changeId) {
    if (changeId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onFieldChangeInt0Object(J_2 viewModelMinimum, int changeId) {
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
  public static final class SeekBarListener implements C2.f_2 {

      public final SeekBarBinding binding;
      public SeekBarListener(SeekBarBinding seekBarBinding) {
          binding = seekBarBinding;
      }
      // Writes the seek bar's progress back into the view model.
      @Override
      public final void a() {
          int progress = ((SeekBar) binding.bodyView).getProgress();
          LatencyItem viewModel = ((LatencyItem) binding.viewModel);
          if (viewModel != null) {
              F_2 viewModelProgress = viewModel.progress;
              if (viewModelProgress != null) {
                  viewModelProgress.k(progress);
              }
          }
      }
  }
}
