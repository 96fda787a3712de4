/*
 * Shows the quick tour pages over the full screen, with a skip control pinned to the top end, and
 * keeps three pieces of remembered state: the current page, a pending advance request and a
 * welcome-back page index. QuickTourComposable reports page changes through two callbacks. The
 * skip control only raises the advance flag, and the second callback clears it once the new page
 * is reported. When a track is already defined, a one-off effect moves to the first tab shortly
 * after entry.
 */
package app.introduction.quicktour

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.onboarding2.GuitarType
import app.onboarding2.SkillLevel
import kotlinx.coroutines.delay
import app.home.ui2.getVisibleTabs
import widgets.SkipButton

// Hosts the quick tour pages together with a skip button in the top end corner.
object OnboardingPager {

    @Composable
    fun PagerContent(
        skillLevel: SkillLevel,
        guitarType: GuitarType,
        trackEvents: Boolean,
        onSkipVideo: FeaturesVideoNavigateAction
    ) {
        val items = getVisibleTabs()

        val animateToNextPage = remember { mutableStateOf(false) }
        val pagerState = remember { mutableStateOf<Int?>(null) }
        val fromWelcomeBack = remember { mutableStateOf(0) }

        // Each shown slide is reported (TrackCurrentSlideEvent) when events are tracked.
        LaunchedEffect(pagerState.value) { TrackCurrentSlideEvent(pagerState, items, trackEvents, null).invokeSuspend(Unit) }
        // Jump to the first tab when a track is already defined
        LaunchedEffect(pagerState.value) {
            // This runs only while no page is set, so once page 0 is written the effect relaunches
            // on the new key and does nothing; an empty tab list leaves the page null.
            if (trackEvents && pagerState.value == null && items.isNotEmpty()) {
                delay(100)
                pagerState.value = 0
            }
        }

        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            QuickTourComposable(
                items,
                skillLevel,
                guitarType,
                animateToNextPage.value,
                { page, welcomeBackPage ->
                    pagerState.value = page
                    fromWelcomeBack.value = welcomeBackPage
                },
                { page ->
                    pagerState.value = page
                    // Clearing the flag here lets the next skip tap raise it again, so each tap
                    // produces one advance.
                    animateToNextPage.value = false
                    onSkipVideo()
                }
            )

            // Skip button at the top end
            SkipButton(
                Modifier.align(Alignment.TopEnd)
            ) {
                if (trackEvents) {
                    // With a defined track, skip records the last tab index (for example 4 for
                    // five tabs) before requesting the advance.
                    fromWelcomeBack.value = items.lastIndex
                }
                animateToNextPage.value = true
                SkipClickAction(items, trackEvents, onSkipVideo, fromWelcomeBack, animateToNextPage)()
            }
        }
    }
}
