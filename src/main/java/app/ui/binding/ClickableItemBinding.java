/*
 * Binds a clickable row to a NowPlayingInfo that exposes four observables: title, visibility,
 * stateDescription and iconRes. These are registered in slots 0 to 3 and mark bits 0x1, 0x2, 0x4
 * and 0x8 when they change. Bit 0x10 marks a new NowPlayingInfo and bit 0x20 the initial bind, and
 * each view mask combines its slot bit with these two. A click on the row reaches onIndexClicked
 * through clickHandler, which flips visibility and iconRes. If those observables notify,
 * onFieldChange sets bits 0x2 and 0x8 again, and the next pass redraws the subtitle visibility and
 * the icon.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.BindingAdaptersKt;
import app.click.IndexClickListener;
import androidx.databinding.DataBindingComponent;
import app.databinding.BindingUtils;
import androidx.databinding.adapters.TextViewBindingAdapter;
import settings.support.NowPlayingInfo;

public final class ClickableItemBinding extends FrameLayoutBindingBase implements IndexClickListener.IndexCallback {

    public long dirtyFlags;

    public ClickableItemBinding(DataBindingComponent dispatcher, View view) {
        // mapBindings returns five views: [0] root, [1] clickable ConstraintLayout, [2] title
        // text, [3] icon, [4] subtitle text.
        this(dispatcher, view, BindingUtils.mapBindings(dispatcher, view, 5, null, null));
    }

    private ClickableItemBinding(DataBindingComponent dispatcher, View view, Object[] bindings) {
        super(dispatcher, view, (ConstraintLayout) bindings[1], (ImageView) bindings[3], (TextView) bindings[4], (TextView) bindings[2]);
        // Every bit is set until requestRebind below replaces the mask with 0x20.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) this.primaryView).setTag(null);
        ((ImageView) this.secondaryView).setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((TextView) this.tertiaryView).setTag(null);
        ((TextView) this.extraView).setTag(null);
        this.setRootTag(view);
        // The click handler must exist before requestRebind. The first pass sets the row's click
        // listener from this field under bit 0x20.
        this.clickHandler = new IndexClickListener((IndexClickListener.IndexCallback) this, 1);
        this.requestRebind();
    }

    public final IndexClickListener clickHandler;

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Only id 16 is accepted, and bit 0x10 is part of every view mask, so a new NowPlayingInfo
        // refreshes all four outputs.
        if (16 == variableId) {
            this.data = (NowPlayingInfo) value;
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            this.notifyPropertyChanged(16);
            this.invalidateAll();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void onIndexClicked(int direction) {
        NowPlayingInfo viewModel = (NowPlayingInfo) this.data;
        if (viewModel != null) {
            androidx.lifecycle.MutableLiveData carouselState = viewModel.visibility;

            // A null value falls into the first branch, so an unset visibility is treated as
            // visible and the first click hides it.
            Integer visibilityValue = (Integer) carouselState.getValue();
            androidx.lifecycle.MutableLiveData carouselIndicator = viewModel.iconRes;

            // Toggles between hidden (8) and visible (0), swapping the indicator drawable
            if (visibilityValue == null || visibilityValue.intValue() != 8) {
                carouselState.setValue(8);
                carouselIndicator.setValue(2131231259);
            } else {
                carouselState.setValue(0);
                carouselIndicator.setValue(2131231266);
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        NowPlayingInfo viewModel;
        String title;
        String subtitle;
        // Starts at 0 and is replaced only when mask 0x32 matches; the visibility write uses that
        // same mask.
        int confirmationContainer = 0;
        Integer service = null;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        viewModel = (NowPlayingInfo) this.data;

        // 0x3F covers every bit in use, so any pending change enters this block.
        if ((dirtyFlags & 0x3FL) != 0L) {
            androidx.lifecycle.MutableLiveData<String> transitStateHolder;
            // 0x31 is 0x20 | 0x10 | 0x01: initial bind, new data, or a title change.
            if ((dirtyFlags & 0x31L) != 0L) {
                if (viewModel != null) {
                    transitStateHolder = viewModel.title;
                } else {
                    transitStateHolder = null;
                }

                // Registering on each pass moves the observation to the current object's title; a
                // null holder drops it.
                this.updateLiveDataRegistration(0, transitStateHolder);

                if (transitStateHolder != null) {
                    title = transitStateHolder.getValue();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }

            androidx.lifecycle.MutableLiveData<Integer> confirmationLabel;
            // 0x32 adds the visibility slot bit 0x2 to the initial and data bits.
            if ((dirtyFlags & 0x32L) != 0L) {
                if (viewModel != null) {
                    confirmationLabel = viewModel.visibility;
                } else {
                    confirmationLabel = null;
                }

                this.updateLiveDataRegistration(1, confirmationLabel);

                confirmationContainer = BindingUtils.toInt(confirmationLabel != null ? confirmationLabel.getValue() : null);
            }
            androidx.lifecycle.MutableLiveData<String> transitStateDescription;
            // 0x34 covers the stateDescription slot bit 0x4.
            if ((dirtyFlags & 0x34L) != 0L) {
                if (viewModel != null) {
                    transitStateDescription = viewModel.stateDescription;
                } else {
                    transitStateDescription = null;
                }
                this.updateLiveDataRegistration(2, transitStateDescription);

                if (transitStateDescription != null) {
                    subtitle = transitStateDescription.getValue();
                } else {
                    subtitle = null;
                }
            } else {
                subtitle = null;
            }
            androidx.lifecycle.MutableLiveData<Integer> serviceAlerts;
            // 0x38 covers the iconRes slot bit 0x8; service stays null when there is no data.
            if ((dirtyFlags & 0x38L) != 0L) {
                if (viewModel != null) {
                    serviceAlerts = viewModel.iconRes;
                } else {
                    serviceAlerts = null;
                }

                this.updateLiveDataRegistration(3, serviceAlerts);

                if (serviceAlerts != null) {
                    service = serviceAlerts.getValue();
                }
            }
        } else {
            service = null;
            title = null;
            subtitle = null;
        }

        // Only the initial-bind pass attaches the click listener; later passes leave it in place.
        if ((dirtyFlags & 0x20L) != 0L) {
            ((ConstraintLayout) this.primaryView).setOnClickListener(clickHandler);
        }

        if ((dirtyFlags & 0x38L) != 0L) {
            BindingAdaptersKt.setImageResId((ImageView) this.secondaryView, service);
        }

        // The subtitle view receives both its text (mask 0x34) and its visibility (mask 0x32),
        // each written only when its own bits are dirty.
        if ((dirtyFlags & 0x34L) != 0L) {
            TextViewBindingAdapter.setText((TextView) this.tertiaryView, subtitle);
        }

        if ((dirtyFlags & 0x32L) != 0L) {
            ((TextView) this.tertiaryView).setVisibility(confirmationContainer);
        }

        // The title goes to extraView, the TextView taken from binding index 2.
        if ((dirtyFlags & 0x31L) != 0L) {
            TextViewBindingAdapter.setText((TextView) this.extraView, title);
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 32 is bit 0x20. It is contained in every view mask, so requestRebind leads to a full
            // refresh and a fresh click listener.
            this.dirtyFlags = 32L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 3 map to bits 1, 2, 4 and 8. Only fieldId 0 is honoured, and slot numbers
        // above 3 return false.
        switch(localFieldId) {
            case 0:
                if (fieldId != 0) {
                    return false;
                }
                synchronized(this) {
                    this.dirtyFlags |= 1L;
                }
                return true;
            case 1:
                if (fieldId != 0) {
                    return false;
                }
                synchronized(this) {
                    this.dirtyFlags |= 2L;
                }
                return true;
            case 2:
                if (fieldId != 0) {
                    return false;
                }
                synchronized(this) {
                    this.dirtyFlags |= 4L;
                }
                return true;
            case 3:
                if (fieldId != 0) {
                    return false;
                }
                synchronized(this) {
                    this.dirtyFlags |= 8L;
                }
                return true;
            default:
                return false;
        }
    }
}
