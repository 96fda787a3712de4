/*
 * Feeds the item list of a SkillsViewModel into a RecyclerView through
 * BindingAdaptersKt.bindRecyclerView. The setters store the owner or the model and mark a bit, and
 * x marks item changes. n clears the pending bits, reads the current list and rebinds it. u marks
 * a full first pass.
 */
package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.binding.BindingAdaptersKt;
import app.carousel.CarouselItem;
import skills.SkillsViewModel;

public final class RecyclerListBinding extends RecyclerBinding {
    
    //~: variables :~//
    
    public long dirtyFlags;
    
    //~: methods :~//
    
    @Override
    public final boolean setVariable(int variableId, Object value) {
        if (8 == variableId) {
            setListLifecycleOwner((androidx.lifecycle.LifecycleOwner) value);
            return true;
        }
        if (16 == variableId) {
            setListViewModel((SkillsViewModel) value);
            return true;
        }
        return false;
    }
    
    @Override
    public final void setListLifecycleOwner(androidx.lifecycle.LifecycleOwner value) {
        this.lifecycleOwner = value;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        // Passes 8, the same id that E uses for the owner, just as setListViewModel passes 16.
        notifyPropertyChanged(8);
        requestRebind();
    }
    
    @Override
    public final void setListViewModel(SkillsViewModel value) {
        this.listViewModel = value;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        androidx.lifecycle.LifecycleOwner lifecycleOwner = this.lifecycleOwner;
        SkillsViewModel listViewModel = this.listViewModel;
        androidx.lifecycle.MutableLiveData<List<CarouselItem>> listViewModelNullableItems = null;
        List<CarouselItem> listViewModelOutputItems = null;

        // Mask 15 covers all four bits, so an owner change alone (flags of 2) also re-reads the
        // list and repeats the whole adapter call.
        if ((dirtyFlags & 15L) != 0L) {
            if (listViewModel != null) {
                listViewModelNullableItems = listViewModel.items;
            }
            updateLiveDataRegistration(0, listViewModelNullableItems);
            if (listViewModelNullableItems != null) {
                listViewModelOutputItems = listViewModelNullableItems.getValue();
            }
        }
        if ((dirtyFlags & 15L) != 0L) {
            // A null model or a null items source passes a null list, and the owner is passed even
            // when it is null. The remaining arguments are fixed nulls, 0 and false.
            BindingAdaptersKt.bindRecyclerView(this.recyclerView, listViewModelOutputItems, lifecycleOwner, null, null, 0, null, null, false);
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(int fieldId, Object mutatedObject, int flag) {
        switch (fieldId) {
            case 0:
                return onChangeMutatedListViewModelItems((androidx.lifecycle.MutableLiveData<List<CarouselItem>>) mutatedObject, flag);
            default:
                return false;
        }
    }
    
    /**
     * The third argument of x arrives here as fieldId. Only 0 counts as a change; any other value
     * returns false and leaves the bits untouched.
     */
    private boolean onChangeMutatedListViewModelItems(androidx.lifecycle.MutableLiveData<List<CarouselItem>> mutatedLiveValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1l;
            }
            return true;
        }
        return false;
    }
    
    //~: constructor :~//

    public RecyclerListBinding(androidx.databinding.DataBindingComponent binding, View rootView, RecyclerView recyclerView) {
        super(binding, rootView, recyclerView);
    }

}
