/*
 * Click callback that navigates to "lessons" through navigateTo, passing true as the third
 * argument.
 */
package com.lorsaria.amped.home

import androidx.navigation.NavHostController
import app.home.ui2.navigateTo

class LessonsClickAction(private val navController: NavHostController) : () -> Unit {
  override fun invoke() {
    navigateTo(navController, "lessons", true)
  }
}
