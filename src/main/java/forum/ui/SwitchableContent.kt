/*
 * Dispatches to one of three composables by index, casting the untyped state and content to the
 * types each one takes.
 */
package forum.ui

import androidx.compose.runtime.Composable
import app.conduct.CommunitySettingsViewModel
import app.conduct.LoadBlockedUsersAction
import app.conduct.loadBlockedUsers

// index selects which of the callbacks sharing this content is rendered
@Composable
fun SwitchableContent(index: Int, state: Any?, content: Any?) {
    // Every index other than 0 or 1, negative ones included, falls to the last branch, and
    // arguments of the wrong type fail at the cast.
    when (index) {
        0 -> showRetryButton(state as String, content as () -> Unit)
        1 -> loadBlockedUsers(state as CommunitySettingsViewModel, content as LoadBlockedUsersAction)
        else -> j4.o_2.b(state as O0.f_2, content as @Composable () -> Unit)
    }
}
