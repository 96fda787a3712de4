/*
 * Click action that navigates to the onboarding lesson route.
 */
package app.onboarding

import app.home.ui2.navigateTo

import androidx.navigation.NavHostController

class OnboardingLessonClick(private val navController: NavHostController): Function0<Unit> {
        override fun invoke() {
            navigateTo(navController, "ONBOARDING_LESSON")
        }
    }
