/*
 * Navigates to the lessons route when showLessons is set, then clears that flag.
 */
package com.lorsaria.amped.home

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import app.home.ui2.navigateTo

class NavigateToLessonsCoroutine(
    private val navController: NavHostController,
    private val showLessons: MutableState<Boolean>
) {
    suspend fun execute() {
        if (showLessons.value) {
            // If navController.k().z is null, nothing happens and the flag stays true for a later
            // call.
            if (navController.currentDestination != null) {
                navigateTo(navController, "lessons", true)
                showLessons.value = false
            }
        }
    }
}
