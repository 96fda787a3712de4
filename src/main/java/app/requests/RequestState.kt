/*
 * Holds two references typed as Any, filled either with a supplied repository and handler set or,
 * through the no-argument constructor, with an empty AtomicReference and ValueStore.
 */
package app.requests

import app.threading.HandlerSet
import app.util.ValueStore
import java.util.concurrent.atomic.AtomicReference

class RequestState {
    val requestRepository: Any
    val concurrentHandlerHolder: Any

    constructor(requestRepository: Repository, concurrentHandlerHolder: HandlerSet) {
        this.requestRepository = requestRepository
        this.concurrentHandlerHolder = concurrentHandlerHolder
    }

    constructor() {
        requestRepository = AtomicReference<Any?>()
        concurrentHandlerHolder = ValueStore<Any?>()
    }
}
