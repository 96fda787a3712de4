/*
 * Click callback that navigates straight to the "ONBOARDING_LESSON" route, with no analytics and
 * no options.
 */
package com.lorsaria.amped.home

import androidx.navigation.NavHostController

class OnboardingLessonClickAction(private val navController: NavHostController) : () -> Unit {
  override fun invoke() {
    navController.navigate("ONBOARDING_LESSON")
  }
}
