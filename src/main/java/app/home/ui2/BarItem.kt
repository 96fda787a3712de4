/*
 * One bottom-bar tab of the home screen, written from its users (HomeSections, BottomNav and the
 * quick tour): its title, icon drawable, route name, the quick-tour text of each skill level and
 * the Adjust event that the quick tour reports for it. BarItemTitleContent draws the tab's label.
 */
package app.home.ui2

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import app.introduction.quicktour.AppGuideData
import app.onboarding2.SkillLevel
import app.telemetry.AnalyticsEvent2

data class BarItem(
    val title: String,
    val icon: Int,
    val route: String,
    val contentByKey: Map<SkillLevel, AppGuideData>,
    val onboardingAdjustEvent: AnalyticsEvent2,
)

@Composable
fun BarItemTitleContent(item: BarItem) {
    Text(text = item.title, fontSize = 12.sp, maxLines = 1)
}
