/*
 * Defines the skill level step, where one option is picked. Each option carries its own next
 * route, so the branch comes from the option data and is not coded in this class.
 */
package onboarding

import app.telemetry.AnalyticsEvent2
import app.onboarding2.Option

class SkillLevelScreen : OnboardingScreen() {

    private val skillLevelRoute = JourneyStep.REQUSET_SKILL_LEVEL.toString()
    private val ageBracketRoute = JourneyStep.REQUEST_AGE_SPAN_SCREEN

    override val analyticsEvent: AnalyticsEvent2 = AnalyticsEvent2.INTRO_SCREENS_SKILLLEVEL_SELECTED
    override val title: String = "What is your skill level?"
    override val subtitle: String? = "You don't need any skills to play with the Fretwave app."
    override val buttonStyle: SelectionType = SelectionType.SINGLE_SELECTION
    override val items: List<Option> = SkillLevelOptions.skillLevels
    override val imageType: ImageType = ImageType.SINGLE_SELECT_TYPE

    override fun getItemScreenEvent(item: Option?): JourneyStep? {
        // Returns the tapped option's nextScreenRoute unchanged. A null item throws a
        // NullPointerException here.
        return item!!.nextScreenRoute
    }

}
