/*
 * KeyedBundle subclass with no behaviour of its own; all storage comes from the superclass, which
 * is built from a bundle and a key.
 */
package app.util;

import android.os.Bundle;

import bundles.KeyedBundle;

public final class SavedArgs extends KeyedBundle {

	/**
	 * Constructs a new instance from the given bundle and key.
	 */
	public SavedArgs( final Bundle savedStateHandle, final String key ) {
		super( savedStateHandle, key );
	}
}
