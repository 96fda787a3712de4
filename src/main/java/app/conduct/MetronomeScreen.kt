/*
 * Shows one of three panes (settings, blocked users, rules) inside an AnimatedContent, chosen by a
 * LoadState kept in remembered MutableState. That state holder is handed to the action objects
 * used as callbacks, so the pane on screen decides through them which target comes next. Each
 * change of target is animated with RulesTransitionSpec.
 */
package app.conduct

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import com.lorsaria.amped.R

/**
 * Content states of [MetronomeScreen].
 */
sealed class LoadState {
    object Settings : LoadState()
    object BlockedUsers : LoadState()
    object Rules : LoadState()

    // The names the actions and transitions use: Idle is the settings list, Loading the blocked
    // users and Error the rules.
    companion object {
        val Idle: LoadState get() = Settings
        val Loading: LoadState get() = BlockedUsers
        val Error: LoadState get() = Rules
    }
}

/**
 * Screen composable with animated transitions between its settings, rules and blocked users content.
 *
 * @param vm The view model of the screen
 * @param host Passed on to the settings content
 */
@Composable
fun MetronomeScreen(
   vm: CommunitySettingsViewModel,
     host: OnBackClick

) {
    // Starts on Settings; remember keeps the holder across recompositions, but it goes back to
    // Settings if the screen leaves composition.
    val loadState = remember { mutableStateOf<LoadState>(LoadState.Settings) }
    AnimatedContent(
        modifier = Modifier
            .fillMaxSize()
            .background(color = colorResource(R.color.community_green), shape = RectangleShape),
        transitionSpec = RulesTransitionSpec,
        targetState = loadState.value
    ) { curr ->
        when (curr) {
            // ShowErrorAction is remembered once, while LoadRulesAction is built anew on every
            // recomposition of this branch.
            LoadState.Settings -> {
                ConductSettings(
                      host ,
                    onLoadRulesAction = LoadRulesAction(vm, loadState),
                    onOpenRules = remember { ShowErrorAction(loadState) },
                )
            }
            LoadState.BlockedUsers -> {
                BlockedUsers(
                    viewModel = vm,
                    onBackClick = LoadBlockedUsersAction(vm, loadState)
                )
            }
            LoadState.Rules -> {
                ConductRules(
                    onBack = remember { ShowIdleAction(loadState) }
                )
            }
        }
    }
}
