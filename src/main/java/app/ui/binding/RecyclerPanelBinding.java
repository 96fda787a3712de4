/*
 * Feeds a RecyclerView the chord list held in a ChordDetectorViewModel's LiveData, together with a
 * lifecycle owner. Both setters and the LiveData callback raise a dirty bit and request a rebind.
 * executeBindings then re-reads the list and hands it, along with the owner, to bindRecyclerView
 * in a single call.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.binding.BindingAdaptersKt;
import app.chord.ChordBarState;
import androidx.databinding.DataBindingComponent;
import app.databinding.BindingUtils;
import app.chord.ChordDetectorViewModel;

public final class RecyclerPanelBinding extends ListBinding2 {

    /**
     * Bit 1 marks a changed chord LiveData, 2 a new lifecycle owner, 4 a new view model and 8 a
     * full rebind. It stays at -1 until the constructor's invalidateAll.
     */
    public long dirtyFlags;

    public RecyclerPanelBinding(DataBindingComponent component, View root) {
        // Maps the two views, container and RecyclerView, before delegating. This lets the mapped
        // RecyclerView be passed to the base-class constructor.
        this(component, root, BindingUtils.mapBindings(component, root, 2, null, null));
    }

    // The views are mapped once and handed to the base class
    private RecyclerPanelBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (RecyclerView) bindings[1]);
        dirtyFlags = -1L;
        ConstraintLayout container = (ConstraintLayout) bindings[0];
        container.setTag(null);
        recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Variable id 6 is the lifecycle owner and 16 is the view model. Any other id returns
        // false.
        if (6 == variableId) {
            setListLifecycleOwner((LifecycleOwner) value);
            return true;
        }
        if (16 == variableId) {
            setItemViewModel((ChordDetectorViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    public void setListLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.listLifecycleOwner = lifecycleOwner;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public void setItemViewModel(ChordDetectorViewModel viewModel) {
        this.itemViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long localFlags;
        synchronized (this) {
            localFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        LifecycleOwner lifecycle = this.listLifecycleOwner;
        ChordDetectorViewModel viewModel = this.itemViewModel;
        List<ChordBarState> chords = null;

        // Every bit lies inside 0xf, so any change re-reads the list and rebinds the whole
        // RecyclerView, even when only the lifecycle owner was replaced.
        if ((localFlags & 0xfL) != 0L) {
            MutableLiveData<List<ChordBarState>> data = viewModel != null ? viewModel.chords : null;
            // Slot 0 follows the current chords LiveData. When the view model is null it follows
            // none, and chords stays null.
            updateLiveDataRegistration(0, data);
            if (data != null) {
                chords = data.getValue();
            }
        }

        if ((localFlags & 0xfL) != 0L) {
            BindingAdaptersKt.bindRecyclerView(this.recyclerView, chords, lifecycle, null, null, 0, null, null, false);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int fieldId, Object observable, int status) {
        // Only field 0, the chord list, is observed, and only status 0 marks it dirty.
        if (fieldId != 0) {
            return false;
        }
        if (status == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
}
