/*
 * The EMAIL_RESET_PASSWORD destination: LessonInputScreen with the fragment's lessonInputViewModel
 * and a ScreenLambda built from the NavController.
 */
package app.onboarding

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.introduction.email.LessonInputScreen

@Composable
fun ResetPasswordRoute(fragment: OnboardingFragment, navController: NavController) {
    LessonInputScreen(fragment.lessonInputViewModel.value) { navController.popBackStack() }
}
