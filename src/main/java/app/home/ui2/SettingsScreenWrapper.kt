/*
 * Composable entry point that only renders HomeScreens.TotalSkillsIcon.
 */
package app.home.ui2

import androidx.compose.runtime.Composable

@Composable
fun SettingsScreenWrapper() {
    HomeScreens.TotalSkillsIcon()
}
