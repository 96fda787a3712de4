/*
 * Binding with no bound values. It observes nothing, and its pass only clears the flags that u
 * raises.
 */
package app.ui.binding;

import com.lorsaria.amped.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import viewmodels.PreScreenViewModel;

public final class ImageBindingImpl extends TwoImageBinding {
	public long dirtyFlags;

	public static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new android.util.SparseIntArray();
		sViewsWithIds.put(R.id.image_two, 1);
		sViewsWithIds.put(R.id.image_one, 2);
	}

	public ImageBindingImpl(DataBindingComponent component, final View root, final ImageView image1, final ImageView image2) {
		super(component, root, image1, image2);
	}

	@Override
	public final boolean setVariable(final int variableId, final Object variable) {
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
			// Bit 2 makes s report pending work until the next n clears it.
			this.dirtyFlags = 2L;
		}
		this.requestRebind();
	}

	@Override
	public final boolean onFieldChange(final int fieldId, final Object object, final int changeId) {
		// Every fieldId returns false, since no observable is tracked.
		switch (fieldId) {
			default:
				return false;
		}
	}

}
