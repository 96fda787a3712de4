/*
 * Defines the genre step, where several genres can be picked, and it always moves on to the
 * loading step. When the resolver is installed, it restores the genres already stored under
 * MusicGenre as selected options. It then sets the visible state from isSelectionValid.
 */
package onboarding

import app.telemetry.AnalyticsEvent2
import app.onboarding2.LabelProvider
import app.onboarding2.MusicGenre
import app.onboarding2.Option
import kotlin.reflect.KClass

class GenresScreen : OnboardingScreen() {

    private val genreSelectionRoute = JourneyStep.REQUEST_FAVORITE_GENRES.toString()

    override val analyticsEvent: AnalyticsEvent2 = AnalyticsEvent2.INTRO_SCREENS_GENRES_SELECTED
    override val title: String = "SELECT YOUR FAVORITE GENRES"
    override val subtitle: String? =
        "Don't worry, you'll have access to all content, no matter which genres you select."

    override val secondarySubtitle: String? = "New songs are released every week."
    override val buttonStyle: SelectionType = SelectionType.GENRES_SELECTION
    override val items: List<Option> = MusicGenreOptions.genres
    override val imageType: ImageType = ImageType.GENRES_SELECT_TYPE

    override fun setScreenTypeResolver(screenTypeResolver: (KClass<*>) -> List<LabelProvider>?) {
        this.screenTypeResolver = screenTypeResolver
        // An option ends up selected only if an equal data type is among the stored genres. A null
        // result from the resolver clears every option.
        val existingGenres = screenTypeResolver(MusicGenre::class)
        items.forEach { item ->
            item.isSelected = existingGenres?.find { item.dataType == it } != null
        }
        visibleState.value = isSelectionValid()
    }

    /**
     * The tapped option is ignored: every selection leads to the same step.
     */
    override fun getItemScreenEvent(item: Option?): JourneyStep {
        return JourneyStep.LOADING_JOURNEY
    }

}
