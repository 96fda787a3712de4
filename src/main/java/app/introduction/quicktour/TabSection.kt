/*
 * Shows a full-screen image for the quick-tour tab at index i, picked by skill level, guitar type
 * and screen size. A launched effect keyed on i hands i and the shownIndex state to
 * QuickTourImageEffect, and whatever it writes to shownIndex is what AnimatedContent animates to,
 * using a transition remembered per elTypes. For a positive index, a drawable name is built from a
 * template and looked up by name. A found id is logged and drawn; an id of 0 draws nothing.
 */
package app.introduction.quicktour

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import app.imageloading.DeviceType
import app.imageloading.ScreenSizeUtils
import logging.Logger
import app.onboarding2.GuitarType
import app.onboarding2.SkillLevel
import com.lorsaria.amped.home.HomeSections
import app.home.ui2.BarItem
import java.util.Locale

@Composable
fun showTabs(
    i: Int,
    tabItems: List<BarItem>,
    skillLevel: SkillLevel,
    guitarType: GuitarType,
    elTypes: Int
) {
    val context = LocalContext.current
    // Starts at 0, so no image shows until the effect moves shownIndex.
    val shownIndex = remember { mutableIntStateOf(0) }

    // Keyed on i, so a new i cancels the running effect and starts another.
    LaunchedEffect(i) {
        QuickTourImageEffect(i, shownIndex, null).invokeSuspend(Unit)
    }

    AnimatedContent(
        targetState = shownIndex.intValue,
        transitionSpec = remember(elTypes) { SlideTransitionLambda(elTypes) }
    ) { type ->
        // index 0 shows no image
        if (type > 0) {
            val mirrored = run {
                when {
                    // Tablet is checked first, so a tablet never gets the small-screen variant.
                    ScreenSizeUtils.isTablet() -> DeviceType.TABLET
                    ScreenSizeUtils.isSmallScreen() -> DeviceType.PHONE_SMALL_SCREEN
                    else -> DeviceType.PHONE
                }
            }

            // Keyed only on type, so changes to tabItems, skill level, guitar type or screen kind
            // while the same index shows keep the old id. The upper bound is
            // HomeSections.sections.size, not tabItems.size, so tabItems must hold at least that
            // many entries or tabs[type - 1] throws.
            val deviceType = remember(type) {
                val tabs = tabItems
                if (type <= 0 || type > HomeSections.sections.size) 0
                else {
                    // type is 1-based: type 1 reads tabs[0].
                    val section = tabs[type - 1].title
                    val skill = skillLevel
                    val guitar = guitarType
                    val locale = Locale.ROOT
                    val sectionName = section.lowercase(locale)
                    val skillName = QuickTourStrings.skillLevelLabel(skill).lowercase(locale)
                    // Every type other than ELECTRIC, NO_GUITAR included, maps to "acoustic".
                    val guitarName = when (guitar) {
                        GuitarType.ELECTRIC -> "electric"
                        else -> "acoustic"
                    }.lowercase(locale)
                    // fill the drawable name template with skill level, tab title and guitar type
                    val baseName = "acoustic_img_barItemTitle_skillLevel"
                        .replace(
                            "skillLevel",
                            skillName
                        )
                        .replace(
                            "barItemTitle",
                            sectionName
                        )
                        .replace(
                            "acoustic",
                            guitarName
                        )
                    val screenKind = mirrored
                    val name = when (screenKind) {
                        // Only small phones get the "_small" suffix; tablets and phones use the
                        // base name.
                        DeviceType.PHONE_SMALL_SCREEN -> baseName + "_small"
                        else -> baseName
                    }
                    val id = context.resources.getIdentifier(
                        name,
                        "drawable",
                        context.packageName
                    )
                    when {
                        // getIdentifier returns 0 for an unknown name; 0 is kept so the guard
                        // below skips painterResource.
                        id == 0 -> {
                            Logger.warn("No drawable resource with name '$name'")
                            0
                        }
                        else -> {
                            Logger.debug("resId R.drawable.$name")
                            id
                        }
                    }
                }
            }

            // Keyed on the resolved id, so it reruns only when the id changes.
            LaunchedEffect(deviceType) {
                QuickTourImageLogger(deviceType, type, skillLevel, guitarType, null).invokeSuspend(Unit)
            }

            if (deviceType != 0) {
                Image(
                    painter = painterResource(deviceType),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Crop
                )
            }
        }
    }
}
