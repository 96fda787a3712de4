/*
 * The transparent scaffold around the onboarding navigation host, so the loading video or the
 * placeholder drawn behind it stays visible. Its top bar (OnboardingTopBar), where
 * RouteChangeListener lets it show, has the back arrow (the welcome, login and sign-up screens draw
 * their own) and "Log in" (questionnaire and sign-up) or "Sign up" (login); the host is disabled
 * while a third-party login runs.
 */
package app.onboarding

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import onboarding.AuthScreen
import onboarding.OnboardingScreens
import app.imageloading.DeviceType
import com.lorsaria.amped.navigation.data.LessonResultData

@Composable
fun OnboardingScaffold(
    scaffoldState: ScaffoldState,
    showPlaceholder: MutableState<Boolean>,
    showTopBar: MutableState<Boolean>,
    showBottomBar: MutableState<Boolean>,
    showCloseButton: MutableState<Boolean>,
    navController: NavHostController,
    snackbarHostState: SnackbarHostState,
    fragment: OnboardingFragment,
    onboardingLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    deviceScreenType: MutableState<DeviceType>,
    lessonResult: MutableState<LessonResultData?>,
    isLoggedIn: MutableState<Boolean>,
) {
    val loading = fragment.loginViewModel.value.isLoading.collectAsState()
    Scaffold(
        scaffoldState = scaffoldState,
        backgroundColor = Color.Transparent,
        snackbarHost = { SnackbarHost(snackbarHostState) },
        topBar = {
            val route = navController.currentBackStackEntryAsState().value?.destination?.route
            if (showPlaceholder.value) {
                OnboardingTopBar(
                    showBackButton = showTopBar.value && OnboardingScreens.orderedScreens.none { it.toString() == route },
                    showSkip = showBottomBar.value,
                    showSecondaryAction = showCloseButton.value,
                    backListener = { navController.popBackStack() },
                    skipListener = {
                        val screen = if (showBottomBar.value) AuthScreen.LOGIN_SCREEN else AuthScreen.SIGNUP_SCREEN
                        AuthScreens.navigateTo(navController, screen, restoreState = false, saveState = true)
                    },
                    modifier = Modifier,
                )
            }
        },
    ) { paddingValues ->
        fragment.OnboardingNavHost(
            navController,
            deviceScreenType.value,
            lessonResult.value,
            onboardingLauncher,
            paddingValues,
            !loading.value,
        )
    }
}
