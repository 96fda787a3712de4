/*
 * Easy-strummer timeline page on LevelUpScreen; its end animation draws the intermediate story
 * points and, when done, writes true to visibleState, which always notifies observers.
 */
package onboarding

import androidx.compose.runtime.Composable
import app.compose2.intermediateStoryPoints
import app.compose2.journeyLineAnimation

class EasyStrummerTimelineJourney : LevelUpScreen(ScreenEvent.TIMELINE_JOURNEY_EASY_STRUMMER.toString()) {
    override val subtitle = "Several short sessions are better than one long session"
    @Composable
    override fun showEndAnimation(onEndAnimation: () -> Unit) {
        journeyLineAnimation(intermediateStoryPoints) {
            visibleState.value = true
        }
    }


}
