/*
 * Abstract base that tests a selection type and supplies the continuations that go with it.
 */
package flow.support;

import coroutines.Continuation;

public abstract class FlowSharingStrategy<F> {
    public abstract boolean matches(SelectionType selectionType);

    public abstract Continuation[] getContinuations(SelectionType selectionType);
}
