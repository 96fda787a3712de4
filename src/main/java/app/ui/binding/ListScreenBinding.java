/*
 * Binds a list screen's RecyclerView to a SupportViewModel's item list plus a separate view model.
 * Dirty bits are 0x1 when the observed item list changes, 0x2 when the view model is set, 0x4 when
 * the items are set and 0x8 for the initial bind. Every bit leads to the same single output:
 * executeBindings re-resolves the list, re-registers it in observable slot 0 and calls
 * bindRecyclerView with its current contents. The static viewIdMap pairs nineteen view ids with
 * indices 2 to 20.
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

public final class ListScreenBinding extends ToolbarListBindingBase {

    @Override
    public final void setItems(SupportViewModel items) {
        this.items = items;
        synchronized (ListScreenBinding.this) {
            dirtyFlags = dirtyFlags | 0x4;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    public final void setViewModel(androidx.lifecycle.LifecycleOwner viewModel) {
        this.viewModel = viewModel;
        synchronized (ListScreenBinding.this) {
            dirtyFlags = dirtyFlags | 0x2;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }

    /**
     * Bits 0x1 to 0x8 as described above; 0x8 alone after requestRebind.
     */
    public long dirtyFlags;

    public ListScreenBinding(DataBindingComponent dispatcher, View view, AppCompatImageButton imageButton, AppCompatButton exploreItemButton, AppCompatImageButton imageButton2, AppCompatImageButton imageButton3, AppCompatButton button, AppCompatButton button2, AppCompatImageButton imageButton4, View view2, View view3, View view4, View view5, View view6, View view7, RecyclerView recyclerView) {
        super(dispatcher, view, imageButton, exploreItemButton, imageButton2, imageButton3, button, button2, imageButton4, view2, view3, view4, view5, view6, view7, recyclerView);
    }

    public static final SparseIntArray viewIdMap;

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Id 8 goes to the view model and id 16 to the items; any other id returns false.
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
        // The snapshot and reset happen together so a change arriving mid-bind is kept for the
        // next pass.
        synchronized (ListScreenBinding.this) {
            j2 = dirtyFlags;
            dirtyFlags = 0;
        }
        viewModel = ListScreenBinding.this.viewModel;
        items = ListScreenBinding.this.items;
        // The list is looked up on each pass, so replacing the items moves the slot 0 registration
        // to the new list. Null items register null, which drops the observation of the old list.
        if ((j2 & 0xf) != 0) {
            androidx.lifecycle.LiveData itemList;
            if (items != null) {
                itemList = items.getFaq();
            } else {
                itemList = null;
            }
            updateLiveDataRegistration(0, itemList);

            if (itemList != null) {
                // When there are no items or no list, serviceIndex stays null and that null is
                // what the RecyclerView receives.
                serviceIndex = (List) itemList.getValue();
            }
        }
        // The same 0xf mask as above, so the adapter call runs on every pass that looked up the
        // list, including when it is null.
        if ((j2 & 0xf) != 0) {
            BindingAdaptersKt.bindRecyclerView(this.recyclerView, serviceIndex, viewModel, null, null, 0, null, null, false);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (ListScreenBinding.this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (ListScreenBinding.this) {
            // Assigned rather than OR-ed. Because 0xf covers every bit, any pending state still
            // leads to one full bind.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the item list, is observed; every other slot returns false.
        switch (localFieldId) {
            case 0: {
                return onChangeItemsItemList((androidx.lifecycle.LiveData) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeItemsItemList(androidx.lifecycle.LiveData itemList, int fieldId) {
        // Only fieldId 0 marks the list dirty with bit 0x1; other field ids are declined.
        if (fieldId == 0) {
            synchronized (ListScreenBinding.this) {
                dirtyFlags = dirtyFlags | 0x1;
            }
            return true;
        }
        return false;
    }

    static {
        // Built once at class load; indices begin at 2.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131362086, 2);

        viewIdMap.put(2131362186, 3);

        viewIdMap.put(2131362135, 4);

        viewIdMap.put(2131362980, 5);

        viewIdMap.put(2131361994, 6);

        viewIdMap.put(2131362136, 7);

        viewIdMap.put(2131362979, 8);

        viewIdMap.put(2131361993, 9);

        viewIdMap.put(2131362001, 10);

        viewIdMap.put(2131361995, 11);

        viewIdMap.put(2131361996, 12);

        viewIdMap.put(2131362137, 13);

        viewIdMap.put(2131362995, 14);

        viewIdMap.put(2131361998, 15);

        viewIdMap.put(2131362138, 16);

        viewIdMap.put(2131362993, 17);

        viewIdMap.put(2131362000, 18);

        viewIdMap.put(2131362139, 19);

        viewIdMap.put(2131362981, 20);

    }
}
