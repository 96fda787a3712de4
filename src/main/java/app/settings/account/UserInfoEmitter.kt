/*
 * Pushes each session's user into userLiveData and, for paddle users, loads the management link
 * while none is held.
 */
package app.settings.account

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import model.session.UserSession

internal class UserInfoEmitter(private val viewModel: AccountViewModel) : FlowCollector<UserSession> {
    override suspend fun emit(value: UserSession) {
        // LiveData.setValue must be called on the main thread, so this collector is expected to
        // run there.
        viewModel.userLiveData.setValue(value.user)
        // The paddle management link is loaded only once, for paddle users.
        if (viewModel.isPaddleUser && viewModel.userProfileImage.value == null) {
            // withContext suspends emit until the load finishes. If the fetch posts null, the next
            // session emission tries again.
            withContext(Dispatchers.IO){ PaddleLinkLoadJob(viewModel).run() }
        }

    }
}
