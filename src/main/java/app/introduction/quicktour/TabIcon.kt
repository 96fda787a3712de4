/*
 * Resolves a raw resource named from the skill level and the tab title at 1-based index i, then
 * passes its id to LocalVoiceOver. An out-of-range index or a name with no matching resource
 * yields 0.
 */
package app.introduction.quicktour

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import logging.Logger
import app.onboarding2.SkillLevel
import audioutils.LocalVoiceOver
import com.lorsaria.amped.home.HomeSections
import java.util.Locale
import app.home.ui2.BarItem

@Composable
fun showTabIcon(i: Int, tabItems: List<BarItem>, skillLevel: SkillLevel) {
    val context = LocalContext.current
    // Keyed on i and skillLevel only, so a changed tabItems list does not recompute the id.
    val rawResId = remember(i, skillLevel) {
        if (i <= 0 || i > HomeSections.sections.size) 0
        else {
            val section = tabItems[i - 1].title
            val skill = skillLevel
            val label = QuickTourStrings.skillLevelLabel(skill)
            // Example: label "Beginner" and title "Chords" give "ob_cs_beginner_chords".
            val resName = "ob_cs_skillLevel_barItemTitle"
                .replace(
                    "skillLevel",
                    label.lowercase(Locale.ROOT)
                )
                .replace(
                    "barItemTitle",
                    section.lowercase(Locale.ROOT)
                )
            val id = context.resources.getIdentifier(
                resName,
                "raw",
                context.packageName
            )
            if (id == 0) {
                Logger.warn("No raw resource with name '$resName'")
                0
            } else {
                Logger.debug("resId R.raw.$resName")
                id
            }
        }
    }
    // Receives 0 when no resource was found.
    LocalVoiceOver(context, rawResId)
}
