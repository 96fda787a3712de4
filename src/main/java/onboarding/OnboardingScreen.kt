/*
 * Base for onboarding pages: subclasses supply the title, image type and optional text, options,
 * analytics and Compose content, while this class checks selections and maps a resolved skill
 * level to a journey level. setScreenTypeResolver must be called before getJourneyLevel, or the
 * default resolver yields null and the level falls back to BEGINNER.
 */
package onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import app.imageloading.DeviceType
import logging.Logger
import app.onboarding.JourneyLevel
import app.onboarding2.LabelProvider
import app.onboarding2.Option
import app.onboarding2.SkillLevel
import app.telemetry.AnalyticsEvent2
import kotlin.reflect.KClass

abstract class OnboardingScreen {

    abstract val title: String
    abstract val imageType: ImageType
    open val buttonStyle: ButtonStyle = ButtonStyle.NO_SELECTION

    /**
     * neverEqualPolicy counts every write as a change, even writing true over true, so repeated
     * writes still notify observers.
     */
    @JvmField val visibleState = mutableStateOf(true, neverEqualPolicy())

    open val subtitle: String?
        get() = null

    open val items: List<Option>?
        get() = null

    open val secondarySubtitle: String?
        get() = null

    open val analyticsEvent: AnalyticsEvent2?
        get() = null

    open fun getHeaderText(option: Option?): Pair<String, String>? = null

    @Composable
    open fun renderScreen(screenType: DeviceType) {

    }

    @Composable
    open fun showEndAnimation(onEndAnimation: () -> Unit) {

    }

    open fun getItemScreenEvent(option: Option?): ScreenEvent? = null

    /**
     * Evaluated once on first access; any style other than SINGLE_SELECTION allows several
     * selections.
     */
    open val allowsMultiSelection by lazy { buttonStyle != ButtonStyle.SINGLE_SELECTION }

    fun isSelectionValid(): Boolean {
        Logger.d("buttonStyle=$buttonStyle ${items?.any { it.isSelected }}")
        // Only the button styles at ordinals 2 and 3 need a selected item
        return when (buttonStyle.ordinal) {
            2, 3 -> items?.any { it.isSelected } == true
            else -> true
        }
    }

    open fun setScreenTypeResolver(resolver: (KClass<*>) -> List<LabelProvider>?) {
        screenTypeResolver = resolver
    }

    @JvmField protected var screenTypeResolver: (KClass<*>) -> List<LabelProvider>? = { _ -> null }

    val journeyLevel: JourneyLevel get() {
        // Uses the first element the resolver returns for SkillLevel; for example [EXPERT] gives
        // ADVANCED, while null, an empty list or a non-SkillLevel first element falls to else and
        // gives BEGINNER.
        val skillLevelOption = screenTypeResolver(SkillLevel::class)?.firstOrNull() as? SkillLevel
        return when (skillLevelOption) {
            SkillLevel.BEGINNER -> JourneyLevel.BEGINNER
            SkillLevel.EASY_STRUMMER -> JourneyLevel.BEGINNER
            SkillLevel.INTERMEDIATE -> JourneyLevel.BEGINNER
            SkillLevel.EXPERT ->JourneyLevel.ADVANCED
            SkillLevel.ADVANCED ->JourneyLevel.ADVANCED
            SkillLevel.GUITAR_GOD ->JourneyLevel.ADVANCED
            else -> JourneyLevel.BEGINNER
        }
    }
}
