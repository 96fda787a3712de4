/*
 * Binds a list item with a primary and a secondary card to an ItemState through view data binding.
 * setVariable stores the state and sets bit 1, while invalidateAll sets bit 2, and executeBindings
 * copies texts, images and card visibility from the state whenever either bit is set. Click
 * listeners are attached only on a full rebind. A tap on either card calls the state's onSelected
 * callback with an index that shows which card was tapped.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import app.click.IndexClickListener;
import app.selector.ItemState;
import app.binding.BindingAdaptersKt;
import androidx.databinding.DataBindingComponent;
import app.databinding.BindingUtils;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class TrackItemBinding extends CardListItemBinding implements IndexClickListener.IndexCallback {
    public static final SparseIntArray indexByViewId;
    public long dirtyFlags;
    public final IndexClickListener onFirstClick;
    public final IndexClickListener onSecondClick;

    public TrackItemBinding(DataBindingComponent bindingComponent, View rootView) {
        // Fills a 14-entry array of views by slot, and the super call below picks out slots 1 to 8
        // for the superclass fields.
        this(bindingComponent, rootView, BindingUtils.mapBindings(bindingComponent, rootView, 14, null, indexByViewId));
    }

    // The base's fields under this binding's names: the songs (primary) card with its title
    // label, the guides (secondary) card with its caption and value.
    public final TextView labelView;
    public final MaterialCardView primaryCard;
    public final MaterialCardView secondaryCard;
    public final TextView captionView;
    public final TextView valueView;

    private TrackItemBinding(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        super(bindingComponent, rootView, (TextView) bindings[8], (ImageView) bindings[6], (TextView) bindings[7], (MaterialCardView) bindings[5], (MaterialCardView) bindings[1], (TextView) bindings[4], (ImageView) bindings[2], (TextView) bindings[3]);
        // Sets every bit until invalidateAll at the end of the constructor replaces the flags with
        // 2.
        this.dirtyFlags = -1L;
        this.labelView = this.subtitleView;
        this.primaryCard = this.pointsCard;
        this.secondaryCard = this.scoreCard;
        this.captionView = this.labelText;
        this.valueView = this.resultText;
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        this.labelView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.primaryCard.setTag(null);
        this.secondaryCard.setTag(null);
        this.captionView.setTag(null);
        this.badgeIcon.setTag(null);
        this.valueView.setTag(null);
        this.setRootTag(rootView);
        // Index 1 and index 2 are the values that onIndexClicked switches on.
        this.onFirstClick = new IndexClickListener(this, 1);
        this.onSecondClick = new IndexClickListener(this, 2);
        this.invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object observable, int flags) {
        // Always returns false because this binding registers no observable fields, so only
        // setVariable and invalidateAll trigger a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Accepts only variable id 16, stores the ItemState and sets bit 1, and any other id
        // returns false without changes.
        if (16 == variableId) {
            this.itemState = (ItemState) value;
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            this.notifyPropertyChanged(16);
            this.requestRebind();
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final void onIndexClicked(int index) {
        ItemState viewModel;
        if (index == 1) {
            viewModel = this.itemState;
            if (viewModel != null) {
                viewModel.onSelected.invoke(1);
            }
        } else if ((index == 2) && (viewModel = this.itemState) != null) {
            viewModel.onSelected.invoke(2);
        }
    }

    @Override
    public final void executeBindings() {
        long localDirtyFlags;
        synchronized (this) {
            localDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ItemState localItemState = this.itemState;
        String localItemStatePrimaryHeader = null;
        String localItemStatePrimaryTitle = null;
        String localItemStateSecondaryLabel = null;
        String localItemStateSecondaryValue = null;
        boolean showPrimary = false;
        int secondaryVisibility = 0;
        int primaryVisibility = 0;
        int primaryImageResource = 0;
        boolean showSecondary = false;
        int secondaryImageResource = 0;
        String primaryImageUrl = null;
        String secondaryImageUrl = null;
        // Mask 3 matches bit 1 (new state) or bit 2 (full rebind), so either one refreshes every
        // text, image and visibility.
        if ((localDirtyFlags & 3L) != 0L) {
            if (localItemState != null) {
                localItemStateSecondaryLabel = localItemState.secondaryLabel;
                showPrimary = localItemState.showPrimary;
                localItemStateSecondaryValue = localItemState.secondaryValue;
                localItemStatePrimaryTitle = localItemState.primaryTitle;
                showSecondary = localItemState.showSecondary;
                localItemStatePrimaryHeader = localItemState.primaryHeader;
                primaryImageUrl = localItemState.primaryImageUrl;
                secondaryImageUrl = localItemState.secondaryImageUrl;
                // The fallback image ids are assigned only when a state exists, so a null state
                // passes 0 and a null URL to loadImage.
                secondaryImageResource = 2131231029;
                primaryImageResource = 2131232149;
            }
            if ((localDirtyFlags & 3L) != 0L) {
                if (showPrimary) {
                    // These bits only change the local copy, and no later check in this method
                    // reads them.
                    localDirtyFlags |= 32;
                } else {
                    localDirtyFlags |= 16;
                }
            }
            if ((localDirtyFlags & 3L) != 0L) {
                if (showSecondary) {
                    localDirtyFlags |= 8;
                } else {
                    localDirtyFlags |= 4;
                }
            }
            // Maps each flag to 0 (View.VISIBLE) or 8 (View.GONE), so with showPrimary false and
            // showSecondary true the primary card is hidden and the secondary one is shown.
            primaryVisibility = showPrimary ? 0 : 8;
            secondaryVisibility = showSecondary ? 0 : 8;
        }
        if ((localDirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, localItemStatePrimaryHeader);
            // The same fallback resource id is passed in both resource arguments of loadImage,
            // together with the state's image URL.
            BindingAdaptersKt.setImageUrl(this.iconView, primaryImageResource, primaryImageResource, primaryImageUrl, false, false);
            TextViewBindingAdapter.setText(this.labelView, localItemStatePrimaryTitle);
            this.primaryCard.setVisibility(primaryVisibility);
            this.secondaryCard.setVisibility(secondaryVisibility);
            TextViewBindingAdapter.setText(this.captionView, localItemStateSecondaryLabel);
            BindingAdaptersKt.setImageUrl(this.badgeIcon, secondaryImageResource, secondaryImageResource, secondaryImageUrl, false, false);
            TextViewBindingAdapter.setText(this.valueView, localItemStateSecondaryValue);
        }
        // Listeners are attached only on a full rebind (bit 2). A tap on the primary card calls
        // onSelected.invoke(2) and a tap on the secondary card calls onSelected.invoke(1).
        if ((localDirtyFlags & 2L) != 0L) {
            this.primaryCard.setOnClickListener(this.onSecondClick);
            this.secondaryCard.setOnClickListener(this.onFirstClick);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work while either bit 1 or bit 2, or any leftover bit, is still set.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Writes 2 rather than OR-ing it in, which is enough because 2 passes both the mask 3
            // check and the mask 2 check in executeBindings.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    // View ids without a binding expression, mapped to their slot in the bindings array.
    static {
        // Slots 9 to 13 hold views that have no expression, and the constructor passes none of
        // them to the superclass.
        indexByViewId = new SparseIntArray();
        indexByViewId.put(2131362254, 9);
        indexByViewId.put(2131362325, 10);
        indexByViewId.put(2131362326, 12);
        indexByViewId.put(2131362708, 11);
        indexByViewId.put(2131362709, 13);
    }
}
