/*
 * Touch listener that requests focus for a touched view lacking it. It returns false on both
 * branches, so the touch is never consumed and the view's own touch handling still runs.
 */
package app.util;

import android.view.MotionEvent;
import android.view.View;

/**
 * Requests focus for a touched view that does not have it yet.
 */
public final class FocusOnTouchListener implements View.OnTouchListener {

	/**
	 * Constructs a new instance.
	 */
	public FocusOnTouchListener() {

	}

	@Override
	public final boolean onTouch( final View view, final MotionEvent motionEvent ) {

		// Skip if focused
		//

		final boolean shouldFocus = !view.hasFocus();

		// Focus the touched view
		//

		if ( shouldFocus ) {
			view.requestFocus();

			// Let the touch be handled as usual
			//

			return false;
		} else {
			return false;
		}
	}
}
