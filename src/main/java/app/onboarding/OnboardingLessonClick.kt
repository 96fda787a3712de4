/*
 * Click action that navigates to the onboarding lesson route.
 */
package app.onboarding

import androidx.navigation.NavHostController
import screens.navigateTo

class OnboardingLessonClick(private val navController: NavHostController): Function0<Unit> {
        override fun invoke() {
            navigateTo(navController, "ONBOARDING_LESSON")
        }
    }
