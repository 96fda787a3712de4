/*
 * The transparent scaffold around the onboarding navigation host, so the loading video or the
 * placeholder drawn behind it stays visible. The top bar holds a back button, or a close button
 * that goes home; the host is disabled while a third-party login runs.
 */
package app.onboarding

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavHostController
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
            Box(Modifier.fillMaxWidth()) {
                if (showTopBar.value) {
                    IconButton(onClick = { navController.popBackStack() }, modifier = Modifier.align(Alignment.CenterStart)) {
                        WelcomeComposables.backButtonIcon()
                    }
                }
                if (showCloseButton.value) {
                    IconButton(onClick = { fragment.goToHome() }, modifier = Modifier.align(Alignment.CenterEnd)) {
                        Text("✕", color = Color.White)
                    }
                }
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
