/*
 * Completion callback that reads whether the stored setting is enabled and passes that boolean to
 * the listener.
 */
package app.util;

/**
 * Passes whether a setting is enabled to its listener when called back.
 */
public final class ToggleRunner implements ConnectionLoader.ConnectionCallback {

	public final ToggleManager.Listener listener;
	public final ToggleManager.Setting settings;

	public ToggleRunner( final ToggleManager.Listener listener, final ToggleManager.Setting settings ) {
		this.listener = listener;
		this.settings = settings;

	}

	@Override
	public final void onCompleted() {
		// The flag is read only when onCompleted runs, not when the runner is built.
		final boolean isSaved = ToggleManager.isEnabled( settings );
		
		this.listener.onResult( isSaved );
	}
}
