/*
 * Binds a layout of two item lists, two icons, a framed container and four text views to ten
 * variables, and rewrites only the views whose inputs changed. Each setter in E stores a value,
 * ORs one bit into mDirtyFlags and calls j and z; u sets bit 10 to force everything. n snapshots
 * and clears the bits under the lock, then derives visibility, texts and colors and writes only
 * the views whose bits are set. The constructor calls u last so the first pass of n fills every
 * view.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.binding.BindingAdaptersKt;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.carousel.CarouselItem;
import app.databinding.BindingUtils;

public final class PlaylistDetailBinding extends TitledFrameBindingBase {
    /**
     * Extra view-id to slot table passed to ViewDataBinding.w; only lock_icon is listed, at slot 10, the last
     * of the 11 slots the constructor unpacks.
     */
    public static final SparseIntArray sViewIds;
    /**
     * Pending-change bits written by E and u, read by s and taken by n, always inside synchronized
     * (this). After construction only bits 0 to 10 are stored here; higher bits exist only in n's
     * local copy.
     */
    public long mDirtyFlags;
    public final ImageView leadingIcon;
    public final ImageView trailingIcon;
    public final RecyclerView itemsList;
    public final RecyclerView secondaryItemsList;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewIds = sparseIntArray;
        sparseIntArray.put(com.lorsaria.amped.R.id.lock_icon, 10);
    }

    public PlaylistDetailBinding(DataBindingComponent bindingComponent, View view) {
        // Requests 11 view slots; the private constructor casts each slot by fixed index, so the
        // slot order and view types must match the layout or the casts throw ClassCastException.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 11, null, sViewIds));
    }

    private PlaylistDetailBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, (FrameLayout) objArr[5], (TextView) objArr[7], (TextView) objArr[2], (TextView) objArr[9], (TextView) objArr[8]);
        LinearLayout lockLayout = (LinearLayout) objArr[10];
        // Starts with every bit set, so s reports pending work during construction; u at the end
        // replaces this with the single full-rebind bit.
        this.mDirtyFlags = -1;
        ((TitledFrameBindingBase) this).container.setTag(null);
        ((ConstraintLayout) objArr[0]).setTag(null);
        this.leadingIcon = (ImageView) objArr[1];
        this.leadingIcon.setTag(null);
        this.trailingIcon = (ImageView) objArr[3];
        this.trailingIcon.setTag(null);
        this.itemsList = (RecyclerView) objArr[4];
        this.itemsList.setTag(null);
        this.secondaryItemsList = (RecyclerView) objArr[6];
        this.secondaryItemsList.setTag(null);
        ((TitledFrameBindingBase) this).countText.setTag(null);
        ((TitledFrameBindingBase) this).titleText.setTag(null);
        ((TitledFrameBindingBase) this).statusText.setTag(null);
        ((TitledFrameBindingBase) this).subtitleText.setTag(null);
        setRootTag(view);
        // Runs last, after every view field is assigned, because the full rebind it requests makes
        // n read all of them.
        invalidateAll();
    }

    // Bits 0-9 mark which variable changed; bit 10 requests a full rebind.
    @Override
    public boolean setVariable(int i, Object obj) {
        // Variable ids map to bits: 10 items to 1, 2 detailsVisible to 2, 11 enabled to 4, 4
        // secondaryItems to 8, 15 title to 16, 3 highlight to 32, 12 statusTextRes to 64, 7
        // subtitleTextRes to 128, 1 overflow to 256, 8 lifecycle owner to 512. An unknown id
        // returns false and changes nothing; a value of the wrong type throws in the cast.
        if (10 == i) {
            ((TitledFrameBindingBase) this).mItems = (List) obj;
            // n clears bits under this same lock in one step with its snapshot, so a bit set here
            // is either in that snapshot or left for the next pass, never lost.
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            notifyPropertyChanged(10);
            requestRebind();
            return true;
        } else if (2 == i) {
            ((TitledFrameBindingBase) this).mDetailsVisible = (Boolean) obj;
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            notifyPropertyChanged(2);
            requestRebind();
            return true;
        } else if (11 == i) {
            ((TitledFrameBindingBase) this).mEnabled = (Boolean) obj;
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            notifyPropertyChanged(11);
            requestRebind();
            return true;
        } else if (4 == i) {
            ((TitledFrameBindingBase) this).mSecondaryItems = (List) obj;
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            notifyPropertyChanged(4);
            requestRebind();
            return true;
        } else if (15 == i) {
            ((TitledFrameBindingBase) this).mTitle = (String) obj;
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            notifyPropertyChanged(15);
            requestRebind();
            return true;
        } else if (3 == i) {
            ((TitledFrameBindingBase) this).mHighlight = (Integer) obj;
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            notifyPropertyChanged(3);
            requestRebind();
            return true;
        } else if (12 == i) {
            ((TitledFrameBindingBase) this).mStatusTextRes = (Integer) obj;
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            notifyPropertyChanged(12);
            requestRebind();
            return true;
        } else if (7 == i) {
            ((TitledFrameBindingBase) this).mSubtitleTextRes = (Integer) obj;
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            notifyPropertyChanged(7);
            requestRebind();
            return true;
        } else if (1 == i) {
            ((TitledFrameBindingBase) this).mOverflow = (Integer) obj;
            synchronized (this) {
                this.mDirtyFlags |= 256;
            }
            notifyPropertyChanged(1);
            requestRebind();
            return true;
        } else if (8 != i) {
            return false;
        } else {
            ((TitledFrameBindingBase) this).mLifecycleOwner = (androidx.lifecycle.LifecycleOwner) obj;
            synchronized (this) {
                this.mDirtyFlags |= 512;
            }
            notifyPropertyChanged(8);
            requestRebind();
            return true;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction or u until n clears the bits, and again after any setter.
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the bits: 1024 appears in every mask n tests, so this one
            // bit makes n recompute and rewrite every view.
            this.mDirtyFlags = 1024;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // Never marks this binding dirty for an observed-field change; mDirtyFlags is left
        // untouched.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // A setter running after this point sets fresh bits for the next pass; the field
            // values below are read after the lock is released.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        List<CarouselItem> items = mItems;
        Boolean detailsVisible = mDetailsVisible;
        Boolean enabled = mEnabled;
        List<CarouselItem> secondaryItems = mSecondaryItems;
        String title = mTitle;
        Integer highlight = mHighlight;
        Integer statusTextRes = mStatusTextRes;
        Integer subtitleTextRes = mSubtitleTextRes;
        Integer overflow = mOverflow;
        androidx.lifecycle.LifecycleOwner lifecycleOwner = mLifecycleOwner;
        // Every mask pairs a variable's bit with 0x400, so a full rebind enters every branch; for
        // example 0x402 is detailsVisible (bit 1) plus bit 10. Bits above 10 that n ORs in here
        // only steer later branches of this pass and are never written back.
        long visibilityFlags = dirtyFlags & 0x402L;
        int leadingTint = 0;
        int visibility;
        if (visibilityFlags != 0L) {
            boolean visible = safeUnbox(detailsVisible);
            if (visibilityFlags != 0L) {
                dirtyFlags |= visible ? 274877906944L : 137438953472L;
            }
            // A false detailsVisible gives 4, View.INVISIBLE, which hides count, status and
            // subtitle text but keeps their space; true gives 0, View.VISIBLE. The title is not
            // affected.
            if (!visible) {
                visibility = 4;
            } else {
                visibility = 0;
            }
        } else {
            visibility = 0;
        }
        long enabledFlags = dirtyFlags & 0x404L;
        int statusColor;
        if (enabledFlags != 0L) {
            boolean isEnabled = safeUnbox(enabled);
            if (enabledFlags != 0L) {
                // Status color follows enabled alone, using the same two ids as the subtitle-based
                // colors further down but in the opposite order: enabled takes 2131099812.
                if (isEnabled) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            TextView statusView = statusText;
            if (isEnabled) {
                statusColor = getColorFromResource(statusView, 2131099812);
            } else {
                statusColor = getColorFromResource(statusView, 2131099797);
            }
        } else {
            statusColor = 0;
        }
        // 0x4b4 combines enabled, title, highlight, subtitleTextRes and the full-rebind bit, the
        // inputs of the container, count and icon colors; for these colors only the nullness of
        // title and highlight matters.
        long colorFlags = dirtyFlags & 0x4b4L;
        boolean useAltColor = true;
        int titleMissing;
        int highlightMissing;
        if (colorFlags != 0L) {
            if (title == null) {
                titleMissing = 1;
            } else {
                titleMissing = 0;
            }
            if (highlight == null) {
                highlightMissing = 1;
            } else {
                highlightMissing = 0;
            }
            if (colorFlags != 0L) {
                dirtyFlags |= titleMissing != 0 ? 1099511627776L : 549755813888L;
            }
            if ((dirtyFlags & 0x4b4L) != 0L) {
                dirtyFlags |= highlightMissing != 0 ? 1073741824L : 536870912L;
            }
        } else {
            highlightMissing = 0;
            titleMissing = 0;
        }
        long statusTextFlags = dirtyFlags & 0x440L;
        int hasStatusText;
        if (statusTextFlags != 0L) {
            // Only nullness is tested; a present id sets bit 24 (0x1000000), which later resolves
            // the text with getText.
            if (statusTextRes != null) {
                hasStatusText = 1;
            } else {
                hasStatusText = 0;
            }
            if (statusTextFlags != 0L) {
                if (hasStatusText != 0) {
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x800000L;
                }
            }
        } else {
            hasStatusText = 0;
        }
        long subtitleFlags = dirtyFlags & 0x480L;
        int hasSubtitle;
        if (subtitleFlags != 0L) {
            if (subtitleTextRes != null) {
                hasSubtitle = 1;
            } else {
                hasSubtitle = 0;
            }
            if (subtitleFlags != 0L) {
                if (hasSubtitle != 0) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x888002000L) != 0L) {
                if (hasSubtitle != 0) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
        } else {
            hasSubtitle = 0;
        }
        long overflowFlags = dirtyFlags & 0x500L;
        int hasOverflow;
        if (overflowFlags != 0L) {
            // A count above 0 sets bit 26, selecting the "+" form; 0 or below sets bit 25,
            // selecting the bare number. Either bit makes the next block convert overflow to a
            // string, or to null when overflow is null.
            if (safeUnbox(overflow) > 0) {
                hasOverflow = 1;
            } else {
                hasOverflow = 0;
            }
            if (overflowFlags != 0L) {
                if (hasOverflow != 0) {
                    dirtyFlags |= 0x4000000L;
                } else {
                    dirtyFlags |= 0x2000000L;
                }
            }
        } else {
            hasOverflow = 0;
        }
        CharSequence noText = null;
        String overflowString;
        String overflowText;
        if ((dirtyFlags & 0x6000000L) != 0L) {
            if (overflow != null) {
                overflowString = overflow.toString();
            } else {
                overflowString = null;
            }
            // Example: overflow 5 builds the label from "+" and "5" through B.K_2.a; overflow 0
            // skips this, and the step further down shows "0" as it is.
            overflowText = (dirtyFlags & 0x4000000L) != 0L ? "+" + overflowString : null;
        } else {
            overflowText = null;
            overflowString = null;
        }
        long defaultColorFlags = dirtyFlags & 0x4b4L;
        int iconsDefault;
        if (defaultColorFlags != 0L) {
            // iconsDefault is true when title or highlight is null; after the next step
            // highlightMissing holds the same value, so icons, count and container switch to the
            // fallback id together.
            if (highlightMissing != 0) {
                iconsDefault = 1;
            } else {
                iconsDefault = titleMissing;
            }
            // From here on also set when the title is missing.
            if (titleMissing != 0) {
                highlightMissing = 1;
            }
            if (defaultColorFlags != 0L) {
                // With no fallback, bits 13 and 35 request icon colors derived from subtitle and
                // enabled; the next step's bits 27 and 31 do the same for the count and the
                // container.
                dirtyFlags |= iconsDefault != 0 ? 68719493120L : 34359746560L;
            }
            if ((dirtyFlags & 0x4b4L) != 0L) {
                dirtyFlags |= highlightMissing != 0 ? 4563402752L : 2281701376L;
            }
        } else {
            highlightMissing = 0;
            iconsDefault = 0;
        }
        CharSequence statusLabel;
        if ((dirtyFlags & 0x1000000L) != 0L) {
            int statusResId = safeUnbox(statusTextRes);
            statusLabel = getRoot().getContext().getText(statusResId);
        } else {
            statusLabel = null;
        }
        if ((dirtyFlags & 0x440L) != 0L) {
            if (hasStatusText == 0) {
                // Without a status id the text becomes "", which clears the view instead of
                // leaving old text.
                statusLabel = "";
            }
        } else {
            statusLabel = null;
        }
        if ((dirtyFlags & 0x500L) != 0L) {
            if (hasOverflow == 0) {
                overflowText = overflowString;
            }
        } else {
            overflowText = null;
        }
        // Resolves hasSubtitle again now that the steps above may have set bits 13, 27, 31 or 35
        // of 0x888002000; bit 17 (0x20000) marks the no-subtitle case, which then needs enabled.
        if ((dirtyFlags & 0x888002000L) != 0L) {
            if (subtitleTextRes != null) {
                hasSubtitle = 1;
            } else {
                hasSubtitle = 0;
            }
            if ((dirtyFlags & 0x480L) != 0L) {
                if (hasSubtitle != 0) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x888002000L) != 0L) {
                if (hasSubtitle != 0) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
        }
        boolean disabled;
        if ((dirtyFlags & 0x20000L) != 0L) {
            boolean isEnabled = safeUnbox(enabled);
            if ((dirtyFlags & 0x404L) != 0L) {
                if (isEnabled) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            disabled = !isEnabled;
        } else {
            disabled = false;
        }
        CharSequence subtitleResolved;
        if ((dirtyFlags & 0x10000L) != 0L) {
            int subtitleResId = safeUnbox(subtitleTextRes);
            subtitleResolved = getRoot().getContext().getText(subtitleResId);
        } else {
            subtitleResolved = null;
        }
        // A null subtitle id gives "", clearing the view; when neither subtitle nor full rebind is
        // dirty the label stays null and is not written.
        CharSequence subtitleLabel = (dirtyFlags & 0x480L) != 0L ? hasSubtitle == 0 ? "" : subtitleResolved : noText;
        int trailingColor;
        int containerColor;
        int leadingColor;
        int countColor;
        if ((dirtyFlags & 0x888002000L) != 0L) {
            // useAltColor ends up true when a subtitle id is set or enabled is false. Example:
            // title and highlight set, no subtitle, enabled true gives false, so all four colors
            // use 2131099812; disabling flips them to 2131099797.
            if (hasSubtitle == 0) {
                useAltColor = disabled;
            }
            if ((dirtyFlags & 0x800000000L) != 0L) {
                dirtyFlags |= useAltColor ? 1048576L : 524288L;
            }
            if ((dirtyFlags & 0x8000000L) != 0L) {
                dirtyFlags |= useAltColor ? 4194304L : 2097152L;
            }
            if ((dirtyFlags & 0x80000000L) != 0L) {
                dirtyFlags |= useAltColor ? 17179869184L : 8589934592L;
            }
            if ((dirtyFlags & 0x2000L) != 0L) {
                dirtyFlags |= useAltColor ? 4398046511104L : 2199023255552L;
            }
            if ((0x800000000L & dirtyFlags) != 0L) {
                trailingColor = getColorFromResource(trailingIcon, useAltColor ? 2131099797 : 2131099812);
            } else {
                trailingColor = 0;
            }
            countColor = (dirtyFlags & 0x8000000L) != 0L ? getColorFromResource(countText, useAltColor ? 2131099797 : 2131099812) : 0;
            if ((dirtyFlags & 0x80000000L) != 0L) {
                if (useAltColor) {
                    containerColor = getColorFromResource(container, 2131099797);
                } else {
                    containerColor = getColorFromResource(container, 2131099812);
                }
            } else {
                containerColor = 0;
            }
            if ((dirtyFlags & 0x2000L) != 0L) {
                if (useAltColor) {
                    leadingColor = getColorFromResource(leadingIcon, 2131099797);
                } else {
                    leadingColor = getColorFromResource(leadingIcon, 2131099812);
                }
            } else {
                leadingColor = 0;
            }
        } else {
            leadingColor = 0;
            countColor = 0;
            containerColor = 0;
            trailingColor = 0;
        }
        long applyFlags = dirtyFlags & 0x4b4L;
        int backgroundColor;
        if (applyFlags != 0L) {
            // The fallback id 2131100574 replaces the derived color whenever title or highlight is
            // null.
            leadingTint = iconsDefault != 0 ? getColorFromResource(leadingIcon, 2131100574) : leadingColor;
            if (highlightMissing != 0) {
                countColor = getColorFromResource(countText, 2131100574);
            }
            backgroundColor = highlightMissing != 0 ? getColorFromResource(container, 2131100574) : containerColor;
            if (iconsDefault != 0) {
                trailingColor = getColorFromResource(trailingIcon, 2131100574);
            }
        } else {
            countColor = 0;
            backgroundColor = 0;
            trailingColor = 0;
        }
        if (applyFlags != 0L) {
            this.container.setBackground(new ColorDrawable(backgroundColor));
            this.countText.setTextColor(countColor);
            // Icon tints are applied only when ViewDataBinding.C is at least 21; container and count colors
            // change either way.
            if (BindingUtils.SDK_INT >= 21) {
                this.leadingIcon.setImageTintList(ColorStateList.valueOf(leadingTint));
                this.trailingIcon.setImageTintList(ColorStateList.valueOf(trailingColor));
            }
        }
        if ((0x601L & dirtyFlags) != 0L) {
            // Each list rebinds when its own list, the lifecycle owner (bit 9) or a full rebind is
            // dirty, so a new owner rebinds both lists.
            BindingAdaptersKt.bindRecyclerView(this.itemsList, items, lifecycleOwner, null, null, 0, null, null, false);
        }
        if ((0x608L & dirtyFlags) != 0L) {
            BindingAdaptersKt.bindRecyclerView(this.secondaryItemsList, secondaryItems, lifecycleOwner, null, null, 0, null, null, false);
        }
        if ((dirtyFlags & 0x500L) != 0L) {
            TextViewBindingAdapter.setText(this.countText, overflowText);
        }
        // One visibility value drives all three views together.
        if ((dirtyFlags & 0x402L) != 0L) {
            this.countText.setVisibility(visibility);
            this.statusText.setVisibility(visibility);
            this.subtitleText.setVisibility(visibility);
        }
        if ((0x410L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0x440L) != 0L) {
            TextViewBindingAdapter.setText(this.statusText, statusLabel);
        }
        if ((dirtyFlags & 0x404L) != 0L) {
            this.statusText.setTextColor(statusColor);
        }
        if ((dirtyFlags & 0x480L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleText, subtitleLabel);
        }
    }
}
