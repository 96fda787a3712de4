/*
 * Defines the fixed tuner screen destinations, each a nested type with a singleton instance that
 * carries its route string. Equality is by class alone, so any two objects of the same route type
 * are equal whatever route string they hold, and hashCode returns one constant per type to match.
 * toString gives a display name that differs from the route string.
 */
package app.tuner;

public abstract class ScreenRoute {
	/**
	 * Route key, for example "tuner_options" for the options screen; toString never returns it.
	 */
	public final String route;

	public ScreenRoute(String route) {
		this.route = route;
	}

	public static final class TunerRoute extends ScreenRoute {
		public static final TunerRoute instance = new TunerRoute("tuner");

		public final boolean equals(Object other) {
			if (this == other) {
				return true;
			}
			// The instanceof check is the whole comparison; the route field is never compared.
			if (!(other instanceof TunerRoute)) {
				return false;
			}
			return true;
		}

		public final int hashCode() {
			return 598703816;
		}

		public final String toString() {
			return "Tuner";
		}

		/**
		 * The constructor is public, so more instances can be made, and they still equal instance.
		 */
		public TunerRoute(String route) {
			super(route);
		}
	}

	public static final class TunerGuideRoute extends ScreenRoute {
		public static final TunerGuideRoute instance = new TunerGuideRoute("tuner_guide");

		public final boolean equals(Object other) {
			if (this == other) {
				return true;
			}
			if (!(other instanceof TunerGuideRoute)) {
				return false;
			}
			return true;
		}

		public final int hashCode() {
			return 767019284;
		}

		public final String toString() {
			return "TunerGuide";
		}

		public TunerGuideRoute(String route) {
			super(route);
		}
	}

	public static final class TunerOptionsRoute extends ScreenRoute {
		public static final TunerOptionsRoute instance = new TunerOptionsRoute("tuner_options");

		public final boolean equals(Object other) {
			if (this == other) {
				return true;
			}
			if (!(other instanceof TunerOptionsRoute)) {
				return false;
			}
			return true;
		}

		public final int hashCode() {
			return 1043394230;
		}

		public final String toString() {
			return "TunerOptions";
		}

		public TunerOptionsRoute(String route) {
			super(route);
		}
	}
}
