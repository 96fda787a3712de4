/*
 * Binds a SongSelector and a lifecycle owner to a card layout. The selected state colors the card
 * stroke, the container background and the icon tint. The selector's title and selectable flag
 * drive the title, the count subtitle and the detail visibility, and its item list, selection
 * handler and current index fill the recycler view. Setters and onFieldChange only OR bits into
 * mDirtyFlags and request a rebind; executeBindings snapshots the flags, derives each value only
 * when its group of bits is set, then writes the views in three separate blocks. Slot 0 observes
 * the selected state and slot 1 the item list.
 */
package app.ui.binding;

import com.lorsaria.amped.R;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import java.util.List;

import app.binding.BindingAdaptersKt;
import app.carousel.CarouselItem;
import app.selector.ItemSelector;
import app.selector.SongSelector;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import app.databinding.BindingUtils;

public final class CardBindingImpl extends CardBinding
{
    public static final SparseIntArray sViewsWithIds;
    public final TextView detailView;
    public final ImageView iconView;
    /**
     * Starts at -1 so everything counts as dirty until the constructor's invalidateAll replaces it
     * with 16.
     */
    public long mDirtyFlags = -1L;
    
    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.card_layout, 8);
        CardBindingImpl.sViewsWithIds.put(R.id.icon_view, 9);
        CardBindingImpl.sViewsWithIds.put(R.id.guideline_between, 10);
    }
    
    public CardBindingImpl(final DataBindingComponent bindingComponent, final View view) {
        // Collects eleven slots, matching the highest index, 10, that the constructor reads.
        this(bindingComponent, view, BindingUtils.mapBindings(bindingComponent, view, 11, null, CardBindingImpl.sViewsWithIds));
    }
    
    private CardBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // Slot 1 becomes cardView, 7 the title, 6 the subtitle, 4 containerView and 3 listView; a
        // slot holding another view type throws ClassCastException here.
        super(bindingComponent, view, (MaterialCardView)bindings[1], (TextView)bindings[7], (TextView)bindings[6], (FrameLayout)bindings[4], (RecyclerView)bindings[3]);
        final Guideline guideline = (Guideline)bindings[10];
        final ImageView iconImage = (ImageView)bindings[9];
        final ConstraintLayout cardLayout = (ConstraintLayout)bindings[8];
        ((MaterialCardView)super.cardView).setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        ((FrameLayout)super.containerView).setTag(null);
        ((FrameLayout)bindings[0]).setTag(null);
        (this.iconView = (ImageView)bindings[2]).setTag(null);
        (this.detailView = (TextView)bindings[5]).setTag(null);
        ((RecyclerView)super.listView).setTag(null);
        setRootTag(view);
        // Sets the full-rebind bit so the first executeBindings derives every value.
        this.invalidateAll();
    }
    
    // Dirty bits: 1 selected state, 2 item list, 4 lifecycle owner, 8 selector.
    @Override
    public final boolean setVariable(final int n, final Object o) {
        // Id 16 is the selector, kept in actionView with bit 8, and id 8 is the lifecycle owner,
        // kept in pendingModel with bit 4; other ids return false. Bit 16, set only by
        // invalidateAll, means a full rebind.
        if (8 != n) {
            if (16 != n) {
                return false;
            }
            super.actionView = (SongSelector)o;
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            this.notifyPropertyChanged(16);
            this.requestRebind();
        }
        else {
            this.pendingModel = (LifecycleOwner)o;
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            this.notifyPropertyChanged(8);
            this.requestRebind();
        }
        return true;
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing the flags together means a change during this pass sets bits for the
        // next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Both variables are read once into locals, so the whole pass works from one consistent
        // pair.
        final LifecycleOwner lifecycleOwner = (LifecycleOwner)super.pendingModel;
        final SongSelector selector = (SongSelector)super.actionView;
        String title;
        boolean selectable;
        String countText;
        int detailVisibility;
        boolean onboarding;
        int strokeColor;
        int iconTint;
        int backgroundColor;
        List<CarouselItem> items;
        ItemSelector selectionHandler;
        int currentIndex;
        // 0x1F covers bits 1 to 16. For example, an item-list change alone gives flags 2: 2 & 0x18
        // and 2 & 0x19 are 0, so the text and color blocks are skipped, while 2 & 0x1E is 2, so
        // the list block runs.
        if ((dirtyFlags & 0x1FL) != 0x0L) {
            // The text values depend only on the selector (8) or a full rebind (16).
            if ((dirtyFlags & 0x18L) != 0x0L) {
                int selectedIndex;
                if (selector != null) {
                    selectedIndex = selector.getSelectedIndex();
                    title = selector.getTitle();
                    selectable = selector.isSelectable();
                }
                else {
                    title = null;
                    // With no selector, the title is null, the count uses index 0 and the card is
                    // not selectable.
                    selectedIndex = 0;
                    selectable = false;
                }
                if ((dirtyFlags & 0x20000L) != 0x0L) {
                    dirtyFlags |= selectable ? 256L : 128L;
                }
                if ((dirtyFlags & 0x18L) != 0x0L) {
                    // Every high bit ORed in this method lies above 0x1F, so none of them changes
                    // which block runs; only 0x20000 is read again, for the subtitle visibility.
                    dirtyFlags |= selectable ? 66560L : 33280L;
                }
                // The subtitle is a formatted string resource that takes the selected index as its
                // argument.
                countText = this.subtitleView.getResources().getString(2131887488, Integer.valueOf(selectedIndex));
                // 8 is View.GONE and 0 is View.VISIBLE, so the detail view shows only when the
                // card is selectable.
                detailVisibility = selectable ? 0 : 8;
                if (title != null) {
                    // An exact, case-sensitive match; a null title counts as not onboarding.
                    onboarding = title.equals("Onboarding");
                }
                else {
                    onboarding = false;
                }
                // Exactly one of 0x40000 or 0x20000 is set; 0x20000 records a title other than
                // onboarding for the subtitle check further down.
                if ((dirtyFlags & 0x18L) != 0x0L) {
                    if (onboarding) {
                        dirtyFlags |= 0x40000L;
                    }
                    else {
                        dirtyFlags |= 0x20000L;
                    }
                }
            }
            else {
                countText = null;
                title = null;
                detailVisibility = 0;
                selectable = false;
                onboarding = false;
            }
            // The colors depend on their own source (1), the selector (8) or a full rebind (16).
            final long selectedFlags = dirtyFlags & 0x19L;
            if (selectedFlags != 0x0L) {
                MutableLiveData<Boolean> isSelectedLive;
                if (selector != null) {
                    isSelectedLive = selector.isSelectedLive();
                }
                else {
                    isSelectedLive = null;
                }
                // Slot 0 is registered again on each pass, so it follows the current selector's
                // isSelectedLive even when that is null.
                this.updateLiveDataRegistration(0, isSelectedLive);
                final boolean selected = BindingUtils.safeUnbox(isSelectedLive != null ? isSelectedLive.getValue() : null);
                if (selectedFlags != 0x0L) {
                    dirtyFlags |= selected ? 20544L : 10272L;
                }
                final MaterialCardView card = (MaterialCardView)super.cardView;
                // The stroke and the background use the same pair of color resources, so the card
                // edge and the container always match in either state.
                strokeColor = selected ? BindingUtils.getColorFromResource(card, 2131099835) : BindingUtils.getColorFromResource(card, 2131099798);
                // The icon tint uses its own pair of color resources.
                iconTint = BindingUtils.getColorFromResource(this.iconView, selected ? 2131099831 : 2131100574);
                final FrameLayout container = (FrameLayout)super.containerView;
                backgroundColor = selected ? BindingUtils.getColorFromResource(container, 2131099835) : BindingUtils.getColorFromResource(container, 2131099798);
            }
            else {
                iconTint = 0;
                backgroundColor = 0;
                strokeColor = 0;
            }
            // The list depends on the items (2), the lifecycle owner (4), the selector (8) or a
            // full rebind (16), but not on the selected state.
            if ((dirtyFlags & 0x1EL) != 0x0L) {
                MutableLiveData<List<CarouselItem>> itemsLive;
                if (selector != null) {
                    currentIndex = selector.getCurrentIndex();
                    itemsLive = selector.getItemsLive();
                    selectionHandler = selector.getAdapter();
                }
                else {
                    selectionHandler = null;
                    itemsLive = null;
                    currentIndex = 0;
                }
                // Slot 1 follows the selector's item source; its changes reach onFieldChange as
                // field 1 and set bit 2.
                this.updateLiveDataRegistration(1, itemsLive);
                items = itemsLive != null ? itemsLive.getValue() : null;
            }
            else {
                selectionHandler = null;
                items = null;
                currentIndex = 0;
            }
        }
        else {
            countText = null;
            title = null;
            selectionHandler = null;
            items = null;
            currentIndex = 0;
            iconTint = 0;
            backgroundColor = 0;
            detailVisibility = 0;
            selectable = false;
            onboarding = false;
            strokeColor = 0;
        }
        // For example, a selectable selector titled "Songs" set 0x20000 above, so this gives 8
        // (GONE); titled "Onboarding" it gives 0, and the onboarding check below then hides the
        // subtitle anyway.
        int subtitleVisibility = (dirtyFlags & 0x20000L) != 0x0L && selectable ? 8 : 0;
        final long textFlags = dirtyFlags & 0x18L;
        // A selectable card shows a fixed string resource instead of the selector's title; outside
        // the text block the value stays null and is not applied.
        final String titleText = textFlags != 0x0L ? (selectable ? this.titleView.getResources().getString(2131886500) : title) : null;
        if (textFlags != 0x0L) {
            if (onboarding) {
                subtitleVisibility = 8;
            }
        }
        else {
            // Reset to visible when the text block did not run; the value is not applied in that
            // case.
            subtitleVisibility = 0;
        }
        if ((dirtyFlags & 0x19L) != 0x0L) {
            ((MaterialCardView)super.cardView).setStrokeColor(strokeColor);
            ((FrameLayout)super.containerView).setBackground(new ColorDrawable(backgroundColor));
            // setImageTintList exists only from API 21, so older devices keep the icon's own
            // colors.
            if (BindingUtils.SDK_INT >= 21) {
                this.iconView.setImageTintList(ColorStateList.valueOf(iconTint));
            }
        }
        // The four text-related writes happen together, only when the selector or a full rebind is
        // dirty.
        if (textFlags != 0x0L) {
            TextViewBindingAdapter.setText(this.titleView, titleText);
            TextViewBindingAdapter.setText(this.subtitleView, countText);
            this.subtitleView.setVisibility(subtitleVisibility);
            this.detailView.setVisibility(detailVisibility);
        }
        if ((dirtyFlags & 0x1EL) != 0x0L) {
            // Passes the selection handler, the current index and true as the last argument, where
            // ImageListBindingImpl passes false; a null list is passed as is.
            BindingAdaptersKt.bindRecyclerView((RecyclerView)super.listView, items, lifecycleOwner, null, null, 0, selectionHandler, currentIndex, true);
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 16 alone triggers every block, because each mask (0x18, 0x19 and 0x1E) includes
            // it.
            this.mDirtyFlags = 16L;
        }
        this.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        boolean b2 = false;
        // Field 1 is the item list and sets bit 2, and field 0 is the selected state and sets bit
        // 1; only change kind 0 marks a bit and returns true.
        if (n != 0) {
            if (n != 1) {
                return false;
            }
            final MutableLiveData itemsLive = (MutableLiveData)o;
            if (n2 == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 0x2L;
                    b2 = true;
                }
            }
            return b2;
        }
        final MutableLiveData isSelectedLive = (MutableLiveData)o;
        if (n2 == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                b2 = true;
            }
        }
        return b2;
    }
}
