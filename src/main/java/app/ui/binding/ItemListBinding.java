/*
 * Keeps a list panel's three texts and its item list in step with a GuideSagaViewModel and a
 * lifecycle owner, and redraws only what changed. The setters and the change callbacks record
 * pending work as bits in dirtyFlags. n() takes and clears those bits, reads the model's four
 * observables and writes each result to its view only when a bit in that view's mask is set. Bits
 * 0x1, 0x2, 0x4 and 0x8 come from the genres, title, custom items and artist observables through
 * x. Bits 0x10 and 0x20 come from the two setters, and bit 0x40 comes from u().
 */
package app.ui.binding;

import com.lorsaria.amped.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.BindingAdaptersKt;
import app.carousel.CarouselItem;
import app.guide.GuideSagaViewModel;

import java.util.List;

public final class ItemListBinding extends ListPanelBinding {

    //region [Class Fields]

    public static final SparseIntArray viewIndexes = new SparseIntArray();
    /**
     * Pending-work bits. Every access in this class happens inside synchronized (this), so bits
     * set by setters or callbacks on other threads are not lost between the read and the reset in
     * n().
     */
    public long dirtyFlags;

    static {
        // Filled once when the class loads: the keys are layout view ids and the values are slot
        // indexes 5 to 7.
        viewIndexes.put(R.id.album_label_text, 5);
        viewIndexes.put(R.id.date_picker_button, 6);
        viewIndexes.put(R.id.reset_button, 7);
    }

    //endregion

    //region [Constructors]

    public ItemListBinding(androidx.databinding.DataBindingComponent appComponent, View root,TextView titleText, ImageView iconView,
                           ConstraintLayout rootLayout, ImageView trailingIcon, RecyclerView itemsList,
                           TextView primaryText, TextView secondaryText) {
        super(appComponent, root, titleText, iconView, rootLayout, trailingIcon, itemsList, primaryText,
                secondaryText);
    }

    //endregion

    //region [Binding Methods]

    @Override
    public final boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;

        // Ids 8 and 16 are the same numbers the two setters pass to j. Any other id leaves all
        // state untouched and returns false.
        if (8 == variableId) {
            // The cast throws ClassCastException if the value is not a LifecycleOwner. A null value is stored
            // as it is.
            bindLifecycle((LifecycleOwner) value);
        } else if (16 == variableId) {
            bindItems((GuideSagaViewModel) value);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    //endregion

    //region [Variable Setters]

    @Override
    public final void bindLifecycle(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;

        synchronized (this) {
            // Bit 0x10 is in the list mask 0x74 but in none of the text masks, so a new lifecycle
            // owner rebinds only the RecyclerView.
            dirtyFlags |= 0x10L;
        }

        notifyPropertyChanged(8);

        // Both setters follow the same order: assign the field, set the bit under the lock, call j
        // with the variable id, then call z().
        requestRebind();
    }

    @Override
    public final void bindItems(GuideSagaViewModel itemsState) {
        this.itemsState = itemsState;

        synchronized (this) {
            // Bit 0x20 is in every text mask and in the list mask, so a new model makes n() read
            // all four observables again and pass each one to F.
            dirtyFlags |= 0x20L;
        }

        notifyPropertyChanged(16);

        requestRebind();
    }

    //endregion

    //region [Binding Execution]

    @Override
    public final void executeBindings() {
        // The flags are copied and reset inside one lock. A bit set by a callback while the rest
        // of this method runs lands in the cleared field and is handled on the next pass.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        LifecycleOwner lifecycleOwner = this.lifecycleOwner;
        GuideSagaViewModel itemState = this.itemsState;
        // 0x74 = custom items (0x4) + lifecycle (0x10) + model (0x20) + full refresh (0x40). The
        // list binding needs the owner as well as the data, so a change to either one rebinds it.
        long itemsStateDirty = 0x74L & dirtyFlags;
        String title = null;
        String primary;
        List lessonItems;
        String secondary;
        // 0x7F is the union of all seven bits. When none is set, all outputs stay null, and every
        // apply step below is skipped because its mask also fails.
        if ((0x7FL & dirtyFlags) != 0L) {
            // Example: only the genres observable changed, so flags = 0x1. 0x1 & 0x61 is nonzero,
            // but 0x1 & 0x62, 0x74 and 0x68 are all zero, so only this block and the primaryText
            // update run.
            if ((dirtyFlags & 0x61L) != 0L) {
                MutableLiveData<String> genresLiveData;
                // A null model still reaches F, with a null observable, and primary then stays
                // null. The other three branches handle null in the same way.
                if (itemState != null) {
                    genresLiveData = itemState.getGenresLiveData();
                } else {
                    genresLiveData = null;
                }
                // Indexes 0 to 3 given to F here are the same as the fieldId cases in x, which map
                // each observable back to its dirty bit.
                updateLiveDataRegistration(0, genresLiveData);
                if (genresLiveData != null) {
                    primary = genresLiveData.getValue();
                } else {
                    primary = null;
                }
            } else {
                primary = null;
            }
            if ((dirtyFlags & 0x62L) != 0L) {
                MutableLiveData<String> titleLiveData;
                if (itemState != null) {
                    titleLiveData = itemState.getTitleLiveData();
                } else {
                    titleLiveData = null;
                }
                updateLiveDataRegistration(1, titleLiveData);
                if (titleLiveData != null) {
                    secondary = titleLiveData.getValue();
                } else {
                    secondary = null;
                }
            } else {
                secondary = null;
            }
            if (itemsStateDirty != 0L) {
                MediatorLiveData<List<CarouselItem>> itemsLiveData;
                if (itemState != null) {
                    itemsLiveData = itemState.getLessonItems();
                } else {
                    itemsLiveData = null;
                }
                updateLiveDataRegistration(2, itemsLiveData);
                if (itemsLiveData != null) {
                    lessonItems = itemsLiveData.getValue();
                } else {
                    lessonItems = null;
                }
            } else {
                lessonItems = null;
            }
            // The artist value feeds titleText. Unlike the other branches, title keeps its null
            // starting value rather than being set in an else.
            if ((dirtyFlags & 0x68L) != 0L) {
                MutableLiveData<String> artistLiveData;
                if (itemState != null) {
                    artistLiveData = itemState.getArtistLiveData();
                } else {
                    artistLiveData = null;
                }
                updateLiveDataRegistration(3, artistLiveData);
                if (artistLiveData != null) {
                    title = artistLiveData.getValue();
                }
            }
        } else {
            primary = null;
            lessonItems = null;
            secondary = null;
        }

        // Writes use the same masks as the reads above, so a value left null because its read was
        // skipped is never written to a view.
        if ((dirtyFlags & 0x68L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleText, title);
        }
        if (itemsStateDirty != 0L) {
            BindingAdaptersKt.bindRecyclerView(itemsList,
                    lessonItems, lifecycleOwner, null, null, 0, null, null, false);
        }
        if ((dirtyFlags & 0x61L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(primaryText, primary);
        }
        if ((dirtyFlags & 0x62L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(secondaryText, secondary);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit, including 0x40 from u(), has not yet been consumed by n().
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, which drops other pending bits. No update is lost,
            // because 0x40 is in every mask and n() then rereads every value.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object observable, int mode) {
        // fieldId 0 to 3 matches the F indexes in n(). Any other id is ignored and returns false.
        switch (fieldId) {
            case 0:
                return onChangeItemsStateGenresLiveData((MutableLiveData) observable, mode);
            case 1:
                return onChangeItemsStateTitleLiveData((MutableLiveData) observable, mode);
            case 2:
                return onChangeItemsStateCustomItems((MediatorLiveData) observable, mode);
            case 3:
                return onChangeItemsStateArtistLiveData((MutableLiveData) observable, mode);
        }
        return false;
    }

    private boolean onChangeItemsStateGenresLiveData(MutableLiveData observable, int mode) {
        boolean hasChanges = false;

        // Only mode 0 marks work. Any other mode returns false and leaves dirtyFlags as it was.
        // The three handlers below repeat this pattern with bits 0x2, 0x4 and 0x8.
        if (mode== 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                hasChanges = true;
            }
        }

        return hasChanges;
    }

    private boolean onChangeItemsStateTitleLiveData(MutableLiveData observable, int mode) {
        boolean hasChanges = false;

        if (mode== 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
                hasChanges = true;
            }
        }

        return hasChanges;
    }

    private boolean onChangeItemsStateCustomItems(MediatorLiveData observable, int mode) {
        boolean hasChanges = false;

        if (mode== 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
                hasChanges = true;
            }
        }

        return hasChanges;
    }

    private boolean onChangeItemsStateArtistLiveData(MutableLiveData observable, int mode) {
        boolean hasChanges = false;

        if (mode== 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
                hasChanges = true;
            }
        }

        return hasChanges;
    }

    //endregion

}
