/*
 * Beginner timeline page on LevelUpScreen; its end animation draws the beginner story points and,
 * when done, writes true to visibleState, which always notifies observers.
 */
package onboarding

import androidx.compose.runtime.Composable
import app.compose2.beginnerStoryPoints
import app.compose2.journeyLineAnimation

class BeginnerTimelineJourney : LevelUpScreen(ScreenEvent.TIMELINE_JOURNEY_BEGINNER.toString()) {
    override val subtitle = "Playing 10 minutes 2-3 times a week is enough"

    @Composable
    override fun showEndAnimation(onEndAnimation: () -> Unit) {
        journeyLineAnimation(beginnerStoryPoints) {
            visibleState.value = true
        }
    }


}
