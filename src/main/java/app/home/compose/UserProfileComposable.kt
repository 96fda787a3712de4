/*
 * Composable wrapper that passes its stored layout state, profile, username handler and both
 * callbacks to EditProfileDialog each time it is invoked; flags is not passed on.
 */
package app.home.compose

import androidx.compose.runtime.Composable
import com.lorsaria.amped.networking.networking.user.model.UserProfile
import androidx.compose.foundation.layout.PaddingValues as LayoutState

class UserProfileComposable(
    val state: LayoutState,
    val profile: UserProfile,
    val controller: UsernameChangeHandler,
    val onAction: () -> Unit,
    val onSelect: OnUriSelected,
    val flags: Int,
) {
    @Composable operator fun invoke() {
        EditProfileDialog(state, profile, controller, onAction, onSelect)
    }
}
