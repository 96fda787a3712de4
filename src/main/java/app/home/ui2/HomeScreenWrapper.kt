/*
 * Composable entry point that only renders HomeScreens.StatIcons.
 */
package app.home.ui2

import androidx.compose.runtime.Composable

@Composable
fun HomeScreenWrapper() {
    HomeScreens.StatIcons()
}
