/*
 * Binds a titled list section. The label of a SectionViewModel goes to the title view, and its
 * listItems, together with a lifecycle owner, go to BindingAdaptersKt.bindRecyclerView. Variable 8
 * supplies the owner (bit 0x4) and variable 16 the view model (bit 0x8). x raises 0x1 or 0x2 when
 * the label or the list reports change 0, and u sets 0x10. n clears the bits and redoes only the
 * parts whose mask they hit.
 */
package app.ui.binding;

import com.lorsaria.amped.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import app.binding.BindingAdaptersKt;
import app.carousel.CarouselItem;
import app.section.SectionViewModel;

import java.util.List;

public final class ListBindingImpl extends FrameLayoutBindingBase {
  /**
   * Bits are 0x1 label, 0x2 listItems, 0x4 lifecycle owner, 0x8 view model and 0x10 full rebind.
   */
  public long dirtyFlags;

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.divider, 3);
  }

  public ListBindingImpl(DataBindingComponent component, final View root, final View dividerView, final RecyclerView itemsView,
      final TextView titleView) {
    super(component, root, dividerView, itemsView, titleView);
  }

  @Override
  public final boolean setVariable(final int variableId, final Object variable) {
    boolean variableSet = true;
    // A failing cast throws before any flag changes. Ids other than 8 and 16 return false.
    if (8 == variableId) {
      this.data = (LifecycleOwner) variable;
      synchronized (this) {
        this.dirtyFlags |= 0x4L;
      }
      this.notifyPropertyChanged(8);
      this.requestRebind();
    } else if (16 == variableId) {
      this.extraView = (SectionViewModel) variable;
      synchronized (this) {
        this.dirtyFlags |= 0x8L;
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
    synchronized (this) {
      // Copying and clearing under the lock keeps bits raised during this pass for the next one.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    LifecycleOwner lifecycleOwner = (LifecycleOwner) this.data;
    SectionViewModel viewModel = (SectionViewModel) this.extraView;

    List<CarouselItem> viewModelGetListItems = null;
    java.lang.String viewModelGetTitle = null;
    MutableLiveData<java.lang.String> viewModelLabel = null;
    MutableLiveData<List<CarouselItem>> viewModelListItems = null;

    if ((dirtyFlags & 0x1fL) != 0) {

        // The title mask 0x19 omits the owner bit 0x4, so a new lifecycle owner redoes only the
        // list, not the title.
        if ((dirtyFlags & 0x19L) != 0) {

            if (viewModel != null) {
              // read viewModel.label
              viewModelLabel = viewModel.label;
            }
            this.updateLiveDataRegistration(0, viewModelLabel);

            if (viewModelLabel != null) {
              // read viewModel.label.getValue()
              viewModelGetTitle = viewModelLabel.getValue();
            }
        }
        // The list mask 0x1e includes the owner bit because bindRecyclerView receives the owner
        // alongside the items.
        if ((dirtyFlags & 0x1eL) != 0) {

            if (viewModel != null) {
              // read viewModel.listItems
              viewModelListItems = viewModel.listItems;
            }
            // Slot 1 is the fieldId that x maps to bit 0x2, and slot 0 above maps to 0x1.
            this.updateLiveDataRegistration(1, viewModelListItems);

            if (viewModelListItems != null) {
              // read viewModel.listItems.getValue()
              viewModelGetListItems = viewModelListItems.getValue();
            }
        }
    }
    if ((dirtyFlags & 0x1eL) != 0) {
        // With no view model or a null list value, null items are passed; the remaining arguments
        // are fixed.
        BindingAdaptersKt.bindRecyclerView((RecyclerView) this.secondaryView, viewModelGetListItems, lifecycleOwner, null, null, 0, null, null, false);
    }
    if ((dirtyFlags & 0x19L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText((TextView) this.tertiaryView, viewModelGetTitle);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // 0x10 appears in both masks, so a full rebind redoes both the list and the title.
      this.dirtyFlags = 0x10L;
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
        return this.onFieldChangeInt1Object((MutableLiveData) object, changeId);
    }
  return false;
  }
  private boolean onFieldChangeInt1Object(MutableLiveData viewModelListItems, int changeId) {
    if (changeId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onFieldChangeInt0Object(MutableLiveData viewModelLabel, int changeId) {
    if (changeId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
}
