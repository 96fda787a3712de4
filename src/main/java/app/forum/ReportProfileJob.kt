/*
 * Runs ReportProfileCall for one profile id inside wrapApiCall and returns wrapApiCall's result.
 */
package app.forum

import calls.wrapApiCall

class ReportProfileJob(
    private val interactor: ForumInteractor,
    private val profileId: String,
) {
    suspend operator fun invoke() =
        wrapApiCall {
            ReportProfileCall(interactor, profileId).invoke()
        }
}
