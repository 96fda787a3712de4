/*
 * Holds two fixed id lists and reads the current Variant from HeadsetStateTracker's variantState
 * through the composer.
 */
package app.media;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotStateKt;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ProviderHelper {
	public static final List<Integer> primaryIds = CollectionsKt.listOf(8, 7, 26, 27, 30, 23);
	public static final List<Integer> secondaryIds = CollectionsKt.listOf(4, 3, 22, 11, 12, 5, 6, 19, 9, 10, 29, 13, 31);
	
	static {
		CollectionsKt.plus(primaryIds, secondaryIds);
	}
	
	public final static Variant currentProvider(final Composer composer) {
		composer.startReplaceableGroup(-967712894);
		composer.startReplaceableGroup(-1818791108);
		Object remembered = composer.rememberedValue();
		// When rememberedValue returns the Empty marker, the tracker is fetched, null-checked and
		// stored; otherwise the remembered tracker is reused.
		if (remembered == Composer.Companion.getEmpty()) {
			remembered = HeadsetStateTracker.Companion.getInstance();
			if (remembered == null) {
				throw new IllegalStateException("Required value was null.");
			}
			composer.updateRememberedValue(remembered);
		}
		final var x = (HeadsetStateTracker) remembered;
		composer.endReplaceableGroup();
		final var y = (Variant) SnapshotStateKt.collectAsState(x.variantState, null, composer, 8, 1).getValue();
		composer.endReplaceableGroup();
		return y;
	}
}
