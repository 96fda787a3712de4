/*
 * A WrappedException that can also be built with no argument, which stores a null cause.
 */
package failure;

public final class EmptyException extends WrappedException {
    public EmptyException() {
        super(null);
    }

    public EmptyException(ErrorBody errorCause) {
        super(errorCause);
    }

}
