/*
 * A checked Throwable that keeps its ErrorCause in its own field rather than in Throwable's cause.
 */
package failure;

public class WrappedException extends Throwable {
    public final ErrorBody errorBody;

    public WrappedException(ErrorBody errorCause) {
        this.errorBody = errorCause;
    }
}
