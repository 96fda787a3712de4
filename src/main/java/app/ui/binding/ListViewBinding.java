/*
 * Same binding scheme as ListScreenBinding, for a layout with one fewer mapped view. The items and
 * view-model setters set bits 0x4 and 0x2, a change in the observed item list sets 0x1, and
 * requestRebind sets 0x8. Any of them makes executeBindings look up items.itemList again,
 * re-register it in slot 0 and push its current contents, with the view model, to the
 * RecyclerView. viewIdMap holds seventeen entries indexed 2 to 18.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.BindingAdaptersKt;
import androidx.databinding.DataBindingComponent;

import java.util.List;

import settings.support.SupportViewModel;

public final class ListViewBinding extends ToolbarListBindingBase {

    @Override
    public final void setItems(SupportViewModel items) {
        this.items = items;
        synchronized (ListViewBinding.this) {
            dirtyFlags = dirtyFlags | 0x4;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    public final void setViewModel(androidx.lifecycle.LifecycleOwner viewModel) {
        this.viewModel = viewModel;
        synchronized (ListViewBinding.this) {
            dirtyFlags = dirtyFlags | 0x2;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }

    /**
     * Holds bits 0x1 to 0x8 between a change and the next executeBindings.
     */
    public long dirtyFlags;

    public ListViewBinding(DataBindingComponent dispatcher, View view, AppCompatImageButton imageButton, AppCompatButton searchButton, AppCompatImageButton imageButton2, AppCompatImageButton imageButton3, AppCompatButton button, AppCompatButton button2, AppCompatImageButton imageButton4, View view2, View view3, View view4, View view5, View view6, View view7, RecyclerView recyclerView) {
        super(dispatcher, view, imageButton, searchButton, imageButton2, imageButton3, button, button2, imageButton4, view2, view3, view4, view5, view6, view7, recyclerView);
    }

    public static final SparseIntArray viewIdMap;

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Ids other than 8 and 16 return false so the caller knows the value was not taken.
        if (8 == variableId) {
            setViewModel((androidx.lifecycle.LifecycleOwner) value);
            return true;
        } else if (16 == variableId) {
            setItems((SupportViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        List serviceIndex = null;
        long j2;
        androidx.lifecycle.LifecycleOwner viewModel;
        SupportViewModel items;
        // The flags are read and zeroed under the same lock the setters use, so a concurrent set
        // is never cleared unseen.
        synchronized (ListViewBinding.this) {
            j2 = dirtyFlags;
            dirtyFlags = 0;
        }
        viewModel = ListViewBinding.this.viewModel;
        items = ListViewBinding.this.items;
        // Any bit in 0xf re-resolves the list. Null items lead to a null registration in slot 0,
        // which releases the previously observed list.
        if ((j2 & 0xf) != 0) {
            androidx.lifecycle.LiveData itemList;
            if (items != null) {
                itemList = items.getFaq();
            } else {
                itemList = null;
            }
            updateLiveDataRegistration(0, itemList);
            if (itemList != null) {
                // Only a non-null list's current value is read; otherwise the RecyclerView
                // receives null.
                serviceIndex = (List) itemList.getValue();
            }
        }
        if ((j2 & 0xf) != 0) {
            // The fixed trailing arguments are passed the same way as in ListScreenBinding.
            BindingAdaptersKt.bindRecyclerView(this.recyclerView, serviceIndex, viewModel, null, null, 0, null, null, false);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (ListViewBinding.this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (ListViewBinding.this) {
            // 0x8 is the initial-bind bit. It is inside the 0xf test, so the first pass always
            // binds the RecyclerView.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registration made in executeBindings, so it is the only slot that can
        // report a change.
        switch (localFieldId) {
            case 0: {
                return onChangeItemsItemList((androidx.lifecycle.LiveData) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeItemsItemList(androidx.lifecycle.LiveData itemList, int fieldId) {
        // A whole-object change (fieldId 0) sets bit 0x1; any other field id is ignored and
        // returns false.
        if (fieldId == 0) {
            synchronized (ListViewBinding.this) {
                dirtyFlags = dirtyFlags | 0x1;
            }
            return true;
        }
        return false;
    }

    static {
        // Populated once when the class loads; indices start at 2 and end at 18.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131362086, 2);

        viewIdMap.put(2131362980, 3);

        viewIdMap.put(2131361994, 4);

        viewIdMap.put(2131362136, 5);

        viewIdMap.put(2131362979, 6);

        viewIdMap.put(2131361993, 7);

        viewIdMap.put(2131362001, 8);

        viewIdMap.put(2131361995, 9);

        viewIdMap.put(2131361996, 10);

        viewIdMap.put(2131362137, 11);

        viewIdMap.put(2131362995, 12);

        viewIdMap.put(2131361998, 13);

        viewIdMap.put(2131362138, 14);

        viewIdMap.put(2131362993, 15);

        viewIdMap.put(2131362000, 16);

        viewIdMap.put(2131362139, 17);

        viewIdMap.put(2131362981, 18);

    }
}
