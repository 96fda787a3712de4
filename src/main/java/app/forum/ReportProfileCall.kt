/*
 * Logs the profile id, then sends it to interactor.api.reportUser and returns that result.
 */
package app.forum

import logging.Logger

class ReportProfileCall(
    private val interactor: ForumInteractor,
    private val profileId: String,
) {
    suspend operator fun invoke() = Logger.log("reportProfile $profileId").let { interactor.api.reportUser(profileId) }
}
