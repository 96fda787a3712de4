/*
 * Navigation inside the onboarding graph. navigateTo opens a sign-in or sign-up screen on top of
 * the start destination; navigateToDefault opens a top-level step and, when clearOnboarding is
 * set, drops everything before it so back leaves onboarding, or the questionnaire step an answer
 * leads to. stepScreen and deviceScreen are the questionnaire's pages with options.
 */
package app.onboarding

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import app.imageloading.DeviceType
import app.onboarding2.Option
import app.social.ScreenButton
import app.social.ShowSelections
import onboarding.AuthScreen
import onboarding.JourneyStep
import onboarding.OnboardingScreen
import onboarding.OnboardingStep

object AuthScreens {
    fun navigateTo(
        navController: NavController,
        screen: AuthScreen,
        restoreState: Boolean = true,
        saveState: Boolean = false,
    ) {
        navController.navigate(screen.name) {
            launchSingleTop = true
            this.restoreState = restoreState
            popUpTo(navController.graph.findStartDestination().id) {
                this.saveState = saveState
            }
        }
    }

    fun navigateToDefault(navController: NavController, step: OnboardingStep, clearOnboarding: Boolean) {
        navController.navigate(step.name) {
            launchSingleTop = true
            if (clearOnboarding) {
                popUpTo(navController.graph.id) {
                    inclusive = true
                }
            }
        }
    }

    /**
     * A page with options to pick (single or multiple choice): the options fill the height the
     * page leaves them, and their buttons are sized from it (BasicSelectionHeightLogger logs it).
     */
    @Composable
    fun stepScreen(page: OnboardingScreen, deviceType: DeviceType, onSelect: (Option?) -> Unit) {
        JourneyPage(page) { SelectionArea(page, onSelect, genres = false) }
    }

    /** The genres page: the genres three to a row (GenresSelectionHeightLogger logs their height). */
    @Composable
    fun deviceScreen(page: OnboardingScreen, deviceType: DeviceType, onSelect: (Option?) -> Unit) {
        JourneyPage(page) { SelectionArea(page, onSelect, genres = true) }
    }

    @Composable
    private fun ColumnScope.SelectionArea(page: OnboardingScreen, onSelect: (Option?) -> Unit, genres: Boolean) {
        // Continue is enabled on entry only when the page's picks already answer it.
        LaunchedEffect(page) { page.visibleState.value = page.isSelectionValid() }
        val selectionHeight = remember { mutableStateOf(0) }
        val heightDp = with(LocalDensity.current) { selectionHeight.value.toDp() }.value
        LaunchedEffect(selectionHeight.value) {
            if (genres) GenresSelectionHeightLogger(heightDp, selectionHeight, null).invokeSuspend(Unit)
            else BasicSelectionHeightLogger(heightDp, selectionHeight, null).invokeSuspend(Unit)
        }
        BoxWithConstraints(Modifier.fillMaxWidth().weight(1f).onSizeChanged { selectionHeight.value = it.height }) {
            ShowSelections(Modifier, page, maxHeight.value) { onSelect(it) }
        }
        ScreenButton(page, Modifier.padding(top = 16.dp)) { onSelect(null) }
    }
}

fun navigateToDefault(navController: NavController, step: OnboardingStep, clearOnboarding: Boolean) =
    AuthScreens.navigateToDefault(navController, step, clearOnboarding)

fun navigateToStep(navController: NavController, step: OnboardingStep, clearOnboarding: Boolean) =
    AuthScreens.navigateToDefault(navController, step, clearOnboarding)

/** Opens the questionnaire step an answer leads to; after the last step, the account creation. */
fun navigateToDefault(navController: NavController, step: JourneyStep?) {
    if (step != null) {
        navController.navigate(step.name)
    } else {
        AuthScreens.navigateTo(navController, AuthScreen.SIGNUP_SCREEN, restoreState = false, saveState = true)
    }
}
