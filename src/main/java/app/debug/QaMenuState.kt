/*
 * What the QA menu (showDialog in QaMenu.kt) changes: a skill level or guitar type picked in its
 * user-profile section is stored as the session's profile (UserSessionRepository.updateUserProfile),
 * whose cache flow then redraws the pickers.
 */
package app.debug

import app.repository.UserSessionRepository
import com.lorsaria.amped.networking.networking.user.model.UserProfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class QaMenuState(
    private val sessionStore: UserSessionRepository,
    private val scope: CoroutineScope,
) {
    fun onUserProfileChanged(profile: UserProfile) {
        scope.launch { sessionStore.updateUserProfile(profile) }
    }
}
