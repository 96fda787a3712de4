/*
 * Forwards view-tree scroll notifications to the host handler, which does all the work in
 * handleScrollChanged.
 */
package app.scroll;

import android.view.ViewTreeObserver;

public final class ScrollChangeListener implements ViewTreeObserver.OnScrollChangedListener {
	public final DialogButtonClickHandler host;

	public ScrollChangeListener(DialogButtonClickHandler host) {
		this.host = host;
	}

	@Override
	public final void onScrollChanged() {
		int i = DialogButtonClickHandler.STATE;
		host.handleScrollChanged();
	}
}
