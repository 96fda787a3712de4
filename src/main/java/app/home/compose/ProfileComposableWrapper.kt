/*
 * Composable wrapper that renders one of two screens from the same two untyped slots. Kind 0 shows
 * ProfileHeader with a profile and a user. Any other kind shows ConductSettings with a back
 * handler and a rules loader, and both screens get the same action.
 */
package app.home.compose

import androidx.compose.runtime.Composable
import com.lorsaria.amped.networking.networking.user.model.UserProfile
import app.conduct.OnBackClick
import app.conduct.LoadRulesAction
import app.conduct.ConductSettings
import model.session.User

class ProfileComposableWrapper(
    val first: Any,
    val second: Any,
    val action: () -> Unit,
    val flags: Int,
    val kind: Int,
) {
    @Composable operator fun invoke() {
        when (kind) {
            0 -> ProfileHeader(
                first as UserProfile,
                second as User,
                action,
            )
            else -> ConductSettings(
                first as OnBackClick,
                second as LoadRulesAction,
                action,
            )
        }
    }
}
