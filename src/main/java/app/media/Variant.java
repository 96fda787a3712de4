/*
 * Six stateless Variant subclasses, each exposing a shared INSTANCE; since they carry no fields,
 * code such as ProviderHelper.currentProvider can compare results by identity or instanceof.
 */
package app.media;

public abstract sealed class Variant permits Variant.VariantOne, Variant.VariantTwo, Variant.VariantThree, Variant.VariantFour, Variant.VariantFive, Variant.VariantSix {
	public static final class VariantOne extends Variant {
		/**
		 * Creating other instances is possible but carries no extra state.
		 */
		public static final VariantOne INSTANCE = new VariantOne();
		static { Variant.VariantOne = INSTANCE; }
	}
	
	public static final class VariantTwo extends Variant {
		public static final VariantTwo INSTANCE = new VariantTwo();
		static { Variant.VariantTwo = INSTANCE; }
	}
	
	public static final class VariantThree extends Variant {
		public static final VariantThree INSTANCE = new VariantThree();
		static { Variant.VariantThree = INSTANCE; }
	}
	
	public static final class VariantFour extends Variant {
		public static final VariantFour INSTANCE = new VariantFour();
		static { Variant.VariantFour = INSTANCE; }
	}
	
	public static final class VariantFive extends Variant {
		public static final VariantFive INSTANCE = new VariantFive();
		static { Variant.VariantFive = INSTANCE; }
	}
	
	public static final class VariantSix extends Variant {
		public static final VariantSix INSTANCE = new VariantSix();
		static { Variant.VariantSix = INSTANCE; }
	}

	/**
	 * The shared instances under their class names, so Kotlin code can use Variant.VariantOne as a
	 * value (as it would an object) while `is Variant.VariantOne` still names the class. Each class
	 * stores its INSTANCE here when it is initialized; the static block below initializes them all.
	 */
	public static VariantOne VariantOne;
	public static VariantTwo VariantTwo;
	public static VariantThree VariantThree;
	public static VariantFour VariantFour;
	public static VariantFive VariantFive;
	public static VariantSix VariantSix;
	static {
		Object[] shared = { VariantOne.INSTANCE, VariantTwo.INSTANCE, VariantThree.INSTANCE, VariantFour.INSTANCE, VariantFive.INSTANCE, VariantSix.INSTANCE };
	}
}
