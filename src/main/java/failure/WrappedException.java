/*
 * A checked Throwable that keeps its ErrorCause in its own field rather than in Throwable's cause.
 */
package failure;

public class WrappedException extends Throwable {
    public final ErrorCause cause;

    public WrappedException(ErrorCause errorCause) {
        this.cause = errorCause;
    }
}
