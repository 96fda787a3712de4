/*
 * Binding with no bound values. It observes nothing, and its pass only clears the flags that u
 * raises.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import C2.d_2;
import viewmodels.PreScreenViewModel;

public final class ImageBindingImpl extends TwoImageBinding {
	public long dirtyFlags;

	public static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new android.util.SparseIntArray();
		sViewsWithIds.put(R.id.image_two, 1);
		sViewsWithIds.put(R.id.image_one, 2);
	}

	public ImageBindingImpl(d_2 component, final View root, final ImageView image1, final ImageView image2) {
		super(component, root, image1, image2);
	}

	@Override
	public final boolean E(final int variableId, final Object variable) {
		boolean variableSet = true;
		// Variable 16 must be a PreScreenViewModel or the cast throws. Any other id returns false.
		if (16 == variableId) {
			final PreScreenViewModel preScreenViewModel = (PreScreenViewModel) variable;
		} else {
			variableSet = false;
		}
		return variableSet;

	}

	@Override
	public final void n() {
		synchronized (this) {
			this.dirtyFlags = 0;
		}
	}

	@Override
	public final boolean s() {
		synchronized (this) {
			if (this.dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final void u() {
		synchronized (this) {
			// Bit 2 makes s report pending work until the next n clears it.
			this.dirtyFlags = 2L;
		}
		this.z();
	}

	@Override
	public final boolean x(final Object object, final int fieldId, final int changeId) {
		// Every fieldId returns false, since no observable is tracked.
		switch (fieldId) {
			default:
				return false;
		}
	}

}
