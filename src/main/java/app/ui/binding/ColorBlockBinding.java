/*
 * Sets a FrameLayout's background to one of three colors, tracked with four dirty bits: 1 and 2
 * from x for observed slots 0 and 1, 4 from E for variable 16, and 8 from u for a full rebind. n
 * snapshots and clears them under the lock; any one of the four recomputes and reapplies the
 * color.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.MutableLiveData;

import androidx.databinding.ViewDataBinding;
import placeholder.PlaceholderStub;

public final class ColorBlockBinding extends SingleFieldBinding {
    public long mDirtyFlags;
    /** The root FrameLayout whose background shows the block colour; the mapper sets it. */
    public FrameLayout rootLayout;

    @Override
    public boolean setVariable(int i, Object obj) {
        // Only variable 16 is accepted and marks bit value 4 before j and z run; every other id
        // returns false.
        if (16 == i) {
            PlaceholderStub placeholder = (PlaceholderStub) obj;
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            notifyPropertyChanged(16);
            requestRebind();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 is the fourth bit, inside the 0xf mask n tests, so it alone forces the background
            // to be reapplied.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        boolean changed = false;
        // Slot 0 ORs in 1 and slot 1 ORs in 2, but only when i2 is 0; any other i2 or slot returns
        // false and leaves the bits alone.
        if (i != 0) {
            if (i != 1) {
                return false;
            }
            MutableLiveData liveData = (MutableLiveData) obj;
            if (i2 == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                    changed = true;
                }
            }
            return changed;
        }
        MutableLiveData liveData = (MutableLiveData) obj;
        if (i2 == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // 0xf is any of the four stored bits; F is called for slot 0, and ViewDataBinding.B's result picks
        // between the two background sources, recorded locally as 0x20 or 0x10.
        long bindFlags = dirtyFlags & 0xfL;
        int backgroundColor = 0;
        boolean isSet;
        if (bindFlags != 0L) {
            updateLiveDataRegistration(0, null);
            isSet = safeUnbox((Boolean) null);
            if (bindFlags != 0L) {
                if (isSet) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
        } else {
            isSet = false;
        }
        long altFlags = dirtyFlags & 0x20L;
        int altColor;
        if (altFlags != 0L) {
            updateLiveDataRegistration(1, null);
            boolean useAlt = safeUnbox((Boolean) null);
            if (altFlags != 0L) {
                dirtyFlags |= useAlt ? 128L : 64L;
            }
            // Slot 1 is consulted only when 0x20 is set, choosing 2131099797 or 2131099812.
            altColor = getColorFromResource(this.rootLayout, useAlt ? 2131099797 : 2131099812);
        } else {
            altColor = 0;
        }
        long applyFlags = dirtyFlags & 0xfL;
        if (applyFlags != 0L) {
            // When isSet is false the fixed id 2131099827 is used instead of altColor.
            backgroundColor = isSet ? altColor : getColorFromResource(this.rootLayout, 2131099827);
        }
        if (applyFlags != 0L) {
            this.rootLayout.setBackground(new ColorDrawable(backgroundColor));
        }
    }

    public ColorBlockBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }
}
