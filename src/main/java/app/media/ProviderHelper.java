/*
 * Holds two fixed id lists and reads the current Variant from HeadsetStateTracker's variantState
 * through the composer.
 */
package app.media;

import Wf.G_2;

import java.util.List;

import qe.p_2;
import qe.w_2;

public final class ProviderHelper {
	public static final List<Integer> primaryIds = p_2.v(8, 7, 26, 27, 30, 23);
	public static final List<Integer> secondaryIds = p_2.v(4, 3, 22, 11, 12, 5, 6, 19, 9, 10, 29, 13, 31);
	
	static {
		w_2.l0(primaryIds, secondaryIds);
	}
	
	public final static Variant currentProvider(final E0.j_2 composer) {
		composer.I(-967712894);
		composer.I(-1818791108);
		Object remembered = composer.f();
		// When f returns that marker value, the tracker is fetched, null-checked and stored with
		// A; otherwise the value from f is reused.
		if (remembered == E0.j_2.a_2.a) {
			remembered = HeadsetStateTracker.instance;
			if (remembered == null) {
				throw new IllegalStateException("Required value was null.");
			}
			composer.A(remembered);
		}
		final var x = (HeadsetStateTracker) remembered;
		composer.z();
		final var y = (Variant) G_2.c(x.variantState, composer).getValue();
		composer.z();
		return y;
	}
}
