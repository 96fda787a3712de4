/*
 * Defines the guitar question step, where one option is picked. Users without a guitar go to the
 * goals step for their journey level, and everyone else goes to the question about being with
 * their guitar.
 */
package onboarding

import app.telemetry.AnalyticsEvent2
import app.onboarding.JourneyLevel
import app.onboarding2.GuitarType
import app.onboarding2.Option

class GuitarTypeScreen : OnboardingScreen() {

    private val guitarTypeRoute = JourneyStep.REQUEST_HAVE_GUITAR.toString()

    override val analyticsEvent: AnalyticsEvent2 = AnalyticsEvent2.INTRO_SCREENS_GUITARTYPE_SELECTED
    override val title: String = "DO YOU HAVE A GUITAR?"
    override val subtitle: String? = "Any guitar of any brand works."
    override val buttonStyle: SelectionType = SelectionType.SINGLE_SELECTION
    override val items: List<Option> = GuitarTypeOptions.guitarTypes
    override val imageType: ImageType = ImageType.SINGLE_SELECT_TYPE

    override fun getItemScreenEvent(item: Option?): JourneyStep {
        // The tapped option must not be null, and only its data type picks the branch. Any guitar
        // type other than NO_GUITAR takes the same route.
        return when (item!!.dataType) {
            GuitarType.NO_GUITAR -> {
                // Beginner and advanced journeys each have their own goals step.
                when (journeyLevel) {
                    JourneyLevel.BEGINNER -> {
                        JourneyStep.REQUEST_GOALS_BEGINNER
                    }
                    JourneyLevel.ADVANCED -> {
                        JourneyStep.REQUEST_GOALS_ADVANCED
                    }
                }
            }
            else -> {
                JourneyStep.REQUEST_ARE_YOU_WITH_GUITAR
            }
        }
    }

}
