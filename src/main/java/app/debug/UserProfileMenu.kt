/*
 * Debug menu section that shows the cached user profile's skill level and guitar type as
 * dropdowns. It passes a changed copy of the profile to onUserProfileChanged. The profile comes
 * from the session repository's cache flow, so the pickers redraw whenever the cache emits.
 */
package app.debug

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose2.levelDropdown
import app.flow.adaptFlow
import app.onboarding2.GuitarType
import app.onboarding2.SkillLevel
import app.repository.UserSessionRepository
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.networking.networking.user.model.UserProfile
import kotlinx.coroutines.flow.map

@Composable
fun GuitarTypePicker(
    modifier: Modifier,
    profile: UserProfile?,
    updateProfile: (String) -> Unit,
) {
    // fromValue accepts a possibly null string, so a missing profile or field still yields an
    // entry. An empty value is shown as "undefined", and applying the same mapping to the option
    // list keeps the current label among the options.
    val selectedGuitarType = GuitarType.fromValue(profile?.guitarType)
    levelDropdown(
        modifier.padding(vertical = 4.dp),
        "Guitar Type",
        selectedGuitarType.value.ifEmpty { "undefined" },
        GuitarType.entries.map { it.value.ifEmpty { "undefined" } },
        updateProfile
    )
}

@Composable
fun SkillLevelPicker(
    modifier: Modifier,
    profile: UserProfile?,
    updateProfile: (String) -> Unit,
) {
    // Uses the same labelling as GuitarTypePicker, applied to SkillLevel.
    val selectedSkillLevel = SkillLevel.fromValue(profile?.skillLevel)
    levelDropdown(
        modifier.padding(vertical = 4.dp),
        "Skill Level",
        selectedSkillLevel.value.ifEmpty { "undefined" },
        SkillLevel.entries.map { it.value.ifEmpty { "undefined" } },
        updateProfile
    )
}

@SuppressLint("FlowOperatorInvokedInComposition")
@Composable
fun UserProfileMenu(
    modifier: Modifier,
    sessionStore: UserSessionRepository = remember { MyApp.instance.syncDataStore },
    onUserProfileChanged: (UserProfile) -> Unit
) {
    // Keyed on sessionStore, so the mapped flow is built once per store rather than on every
    // recomposition. Until the first emission, the empty UserProfile() is shown.
    val existingProfile: UserProfile? by remember(sessionStore) {
        adaptFlow(
            sessionStore
                .userSessionCache
                .map { it.userProfile }
        )
    }.collectAsState(UserProfile())

    showTitle(android.R.drawable.star_big_on, "User Profile (includes updating backend)")

    SkillLevelPicker(
        modifier, existingProfile
    ) { newValue -> onUserProfileChanged((existingProfile ?: UserProfile()).copy(skillLevel = newValue)) }

    GuitarTypePicker(
        modifier, existingProfile
    ) { newValue ->
        onUserProfileChanged(
            (existingProfile ?: UserProfile()).copy(guitarType = newValue)
        )

    }

    Spacer(Modifier.height(8.dp))
}
