/*
 * Maps each status of the management-link fetch onto viewModel.userProfileImage. A success posts
 * the link. A logout error reports a crash entry and posts null. Any other status leaves the
 * current value unchanged. postValue is used because the collector runs on Dispatchers.IO.
 */
package app.settings.account

import crash.CrashReporter
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger
import status.InternetStatus

internal class PaddleLinkEmitter(private val viewModel: AccountViewModel) : FlowCollector<InternetStatus<String>> {
    override suspend fun emit(value: InternetStatus<String>) {
        with(viewModel.userProfileImage) {
            when(value) {
                is InternetStatus.Success -> {
                    Logger.debug("getPaddleManagementLink success, paddle management link = ${value.link}")
                    // postValue delivers on the main thread later, so a read of value straight
                    // afterwards may still show the previous link.
                    postValue(value.link)
                }

                is InternetStatus.LogoutError -> {
                    val error = IllegalStateException("getPaddleManagementLink error, paddle management link will be hidden")
                    // Reported with no format arguments, and the link is then cleared so it stays
                    // hidden.
                    CrashReporter.report(Logger, "setHandleCrashToCrashlytics: $error", emptyArray<Any>(), error)
                    postValue(null)
                }

                else -> Unit
            }
        }
    }
}
