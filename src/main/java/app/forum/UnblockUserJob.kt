/*
 * Runs UnblockUserCall inside wrapApiCall, then passes the wrapped result through convertResult,
 * unlike the other jobs here.
 */
package app.forum

import calls.wrapApiCall
import util.wrapFlow as convertResult

class UnblockUserJob(
    private val interactor: ForumInteractor,
    private val userId: String,
) {
    suspend operator fun invoke() =
        convertResult(
            wrapApiCall {
                UnblockUserCall(interactor, userId).invoke()
            },
        )
}
