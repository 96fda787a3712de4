/*
 * Binding for a layout with only static views. No variables or observables are bound, and a pass
 * just clears the flags.
 */
package app.ui.binding;

import com.lorsaria.amped.R;

import android.util.SparseIntArray;
import android.view.View;

public final class HeaderBindingImpl extends BaseBinding {
	public long dirtyFlags;

	public static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new android.util.SparseIntArray();
		sViewsWithIds.put(R.id.footer_container, 2);
		sViewsWithIds.put(R.id.header, 1);
		sViewsWithIds.put(R.id.card, 3);
	}

	public HeaderBindingImpl(final Object component, final View root, final int localFieldCount) {
		super(component, root, localFieldCount);
	}

	@Override
	public final boolean setVariable(final int variableId, final Object variable) {
		// Returns true for every variable id without storing the value or raising a flag.
		return true;

	}

	@Override
	public final void executeBindings() {
		synchronized (this) {
			this.dirtyFlags = 0;
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (this.dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// Bit 1 keeps s true until the next n resets the flags to 0.
			this.dirtyFlags = 1L;
		}
		this.requestRebind();
	}

	@Override
	public final boolean onFieldChange(final int fieldId, final Object object, final int changeId) {
		switch (fieldId) {
			default:
				return false;
		}
	}

}
