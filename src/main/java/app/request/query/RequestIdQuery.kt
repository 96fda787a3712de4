/*
 * Wraps a fixed set of request ids as a query whose IN clause TaskAwaiter builds over the
 * request_id column.
 */
package app.request.query

import app.database.TaskAwaiter
import app.database.spec.ButtonClickedEvent

class RequestIdQuery(
    private val requestIds: Array<String>
) : ButtonClickedEvent(0) {

    override val buildInStatement: String
        get() = TaskAwaiter.generateInStatement("request_id", requestIds)

    override fun getRequestIds(): Array<String> {
        return requestIds
    }
}
