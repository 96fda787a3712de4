/*
 * Handles a choice on one onboarding screen in a fixed order: it reports the screen's analytics
 * event to Adjust, works out which option data types were chosen, stores them in the profile held
 * by welcomeViewModel, then navigates on. A null option means the choice is read from the screen's
 * own selected items.
 */
package app.onboarding

import androidx.navigation.NavController
import logging.Logger
import app.onboarding2.AgeGroup
import app.onboarding2.GuitarOwnership
import app.onboarding2.GuitarType
import app.onboarding2.Goal
import app.onboarding2.MusicGenre
import app.onboarding2.Option
import app.onboarding2.PracticeFrequency
import app.onboarding2.SkillLevel
import kotlin.collections.listOf as toOptions
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import onboarding.OnboardingScreen
import onboarding.ScreenEvent

class ProfileSubmitHandler(
    private val entry: Map.Entry<ScreenEvent, OnboardingScreen>,
    private val viewModel: OnboardingFragment,
    private val navigator: NavController,
) : (Option?) -> Unit {
    override fun invoke(option: Option?) {
        val screen = entry.value

        screen.analyticsEvent?.let { event ->
            val eventToken = event.token
            // When getHeaderText yields a key/value pair, it is attached as a callback parameter.
            // Otherwise the event is tracked with its token alone.
            screen.getHeaderText(option)?.let { param ->
                Logger.log("sendAdjustEvent $eventToken $param")
                val (key, value) = param
                val adjustEvent = AdjustEvent(eventToken)
                adjustEvent.addCallbackParameter(key, value)
                Adjust.trackEvent(adjustEvent)
            } ?: run {
                Logger.log("sendAdjustEvent $eventToken")
                Adjust.trackEvent(AdjustEvent(eventToken))
            }
        }

        // A passed option takes precedence. With no option, the selection comes from items flagged
        // isSelected. A screen without items gives null, which skips the profile update but still
        // navigates.
        val selectedTypes =
            if (option != null) {
                toOptions(option).map { it.dataType }
            } else {
                screen.items?.filter { it.isSelected }?.map { it.dataType }
            }

        val screenEvent = screen.getItemScreenEvent(option)

        viewModel.getWelcomeViewModel().let { vm ->
            selectedTypes?.takeIf { it.isNotEmpty() }?.let { selected ->
                val value = selected.map { it.value }
                Logger.log("updateProfileData $selected")
                // The branch is chosen by the type of the first selected data type (a multiple
                // choice holds several of one type). GuitarOwnership answers are not stored.
                when (val item = selected.first()) {
                    is AgeGroup -> vm.userProfile.ageSpan = value.single()
                    is SkillLevel -> vm.userProfile.skillLevel = value.single()
                    is GuitarType -> vm.userProfile.guitarType = value.single()
                    is GuitarOwnership -> Unit
                    is Goal -> vm.userProfile.guitarGoals = value
                    is PracticeFrequency -> vm.userProfile.practiceFrequency = value.single()
                    is MusicGenre -> vm.userProfile.favouriteGenres = value
                }
            }
        }
        navigateToDefault(navigator, screenEvent)
    }
}
