/*
 * Defines the practice frequency step, where one option is picked. The next step depends on the
 * skill level answered earlier, not on which frequency was tapped.
 */
package onboarding

import app.telemetry.AnalyticsEvent2
import app.onboarding2.Option
import app.onboarding2.SkillLevel

class PracticeFrequencyScreen : OnboardingScreen() {

    private val practiceFrequencyRoute = JourneyStep.REQUEST_FREQUENCY_PRACTICE.toString()

    override val analyticsEvent: AnalyticsEvent2 = AnalyticsEvent2.INTRO_SCREENS_PRACTICEFREQUENCEY_SELECTED
    override val title: String = "HOW OFTEN WILL YOU PRACTICE?"
    override val subtitle: String? = "Playing 10 minutes 2-3 times a week is enough"
    override val buttonStyle: SelectionType = SelectionType.SINGLE_SELECTION
    override val items: List<Option> = PracticeFrequencyOptions.frequencies
    override val imageType: ImageType = ImageType.SINGLE_SELECT_TYPE

    override fun getItemScreenEvent(item: Option?): JourneyStep {
        // Takes the first stored SkillLevel answer from the resolver. A null list, an empty list
        // or a value that is not a SkillLevel leaves this null.
        val selectedSkillLevel = (screenTypeResolver(SkillLevel::class))?.firstOrNull() as? SkillLevel
        // Beginner and intermediate share the beginner timeline, and expert goes to the easy
        // strummer timeline. A missing level falls back to the genres step.
        return when (selectedSkillLevel) {
            SkillLevel.BEGINNER,SkillLevel.INTERMEDIATE -> {
                JourneyStep.TIMELINE_JOURNEY_BEGINNER
            }
            SkillLevel.EXPERT -> {
                JourneyStep.TIMELINE_JOURNEY_EASY_STRUMMER
            }
            // The skill screen offers first-timer, easy strummer and advanced as well.
            SkillLevel.FIRST_TIMER -> JourneyStep.TIMELINE_JOURNEY_BEGINNER
            SkillLevel.EASY_STRUMMER, SkillLevel.ADVANCED -> JourneyStep.TIMELINE_JOURNEY_EASY_STRUMMER
            else -> {
                JourneyStep.REQUEST_FAVORITE_GENRES
            }
        }
    }
}
