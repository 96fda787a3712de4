package app.onboarding2;

/**
 * Single-method interface whose implementers supply a string through getValue.
 */
public interface LabelProvider {
	String getValue();
}
