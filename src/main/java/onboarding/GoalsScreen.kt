/*
 * Defines the goals step, where several goals can be picked. It restores previously stored Goal
 * answers as selected options. It picks the next step by journey level alone, whatever goal was
 * tapped.
 */
package onboarding

import app.telemetry.AnalyticsEvent2
import app.onboarding.JourneyLevel
import app.onboarding2.Goal
import app.onboarding2.LabelProvider
import app.onboarding2.Option
import kotlin.reflect.KClass

open class GoalsScreen(route: String) : OnboardingScreen() {

    override val analyticsEvent: AnalyticsEvent2 = AnalyticsEvent2.INTRO_SCREENS_GOALS_SELECTED
    override val title: String = "WHAT ARE YOUR GOALS?"
    override val subtitle: String? = "Remember, the journey itself is the real goal."
    override val buttonStyle: SelectionType = SelectionType.MULTIPLE_SELECTION
    override val imageType: ImageType = ImageType.MULTI_SELECT_TYPE

    override fun setScreenTypeResolver(screenTypeResolver: (KClass<*>) -> List<LabelProvider>?) {
        this.screenTypeResolver = screenTypeResolver
        // Each option is marked selected when its data type equals one of the stored goals. With
        // no stored goals all options are cleared, and visibility then follows isSelectionValid.
        val existingGoals = screenTypeResolver(Goal::class)
        items?.forEach { item ->
            item.isSelected = existingGoals?.find { item.dataType == it } != null
        }
        visibleState.value = isSelectionValid()
    }

    override fun getItemScreenEvent(item: Option?): JourneyStep {
        // Both JourneyLevel values are covered without an else branch, so every level maps to its
        // own sharing step.
        return when (journeyLevel) {
            JourneyLevel.BEGINNER -> {
                JourneyStep.SHARING_EXPERIENCE_BEGINNER
            }
            JourneyLevel.ADVANCED -> {
                JourneyStep.SHARING_EXPERIENCE_ADVANCED
            }
        }
    }

}
