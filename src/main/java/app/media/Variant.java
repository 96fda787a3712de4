/*
 * Six stateless Variant subclasses, each exposing a shared INSTANCE; since they carry no fields,
 * code such as ProviderHelper.currentProvider can compare results by identity or instanceof.
 */
package app.media;

public abstract class Variant {
	public static final class VariantOne extends Variant {
		/**
		 * Creating other instances is possible but carries no extra state.
		 */
		public static final VariantOne INSTANCE = new VariantOne();
	}
	
	public static final class VariantTwo extends Variant {
		public static final VariantTwo INSTANCE = new VariantTwo();
	}
	
	public static final class VariantThree extends Variant {
		public static final VariantThree INSTANCE = new VariantThree();
	}
	
	public static final class VariantFour extends Variant {
		public static final VariantFour INSTANCE = new VariantFour();
	}
	
	public static final class VariantFive extends Variant {
		public static final VariantFive INSTANCE = new VariantFive();
	}
	
	public static final class VariantSix extends Variant {
		public static final VariantSix INSTANCE = new VariantSix();
	}
}
