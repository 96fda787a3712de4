/*
 * Callback for an offset change, passed the handler it concerns.
 */
package app.scroll;

public interface OffsetListener<S> {
	public void onOffsetChanged(DialogButtonClickHandler handler, float offset);
}
