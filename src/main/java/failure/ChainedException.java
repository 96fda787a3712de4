/*
 * A WrappedException with a single constructor that takes an ErrorCause.
 */
package failure;

public final class ChainedException extends WrappedException {
    public ChainedException(ErrorBody errorCause) {
        super(errorCause);
    }
}
