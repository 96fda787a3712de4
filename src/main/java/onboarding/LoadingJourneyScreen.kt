/*
 * Loading page shown while the personal journey is prepared: it uses single selection, shows the
 * saved-preferences message as its secondary subtitle, and its end animation forwards to
 * onEndAnimation when LoadingAnimation finishes.
 */
package onboarding

import androidx.compose.runtime.Composable
import app.compose2.LoadingAnimation
import logging.Logger

class LoadingJourneyScreen : OnboardingScreen() {
    override val title: String = "LOADING YOUR PERSONAL JOURNEY"
    override val subtitle: String = "And don't worry, you'll still have access to all content."
    private val preferencesSavedMessage = "Your preferences have been saved"

    /**
     * Single selection makes the inherited allowsMultiSelection false.
     */
    override val buttonStyle = ButtonStyle.SINGLE_SELECTION

    override val imageType: ImageType = ImageType.NO_SELECT_LOADING_TYPE

    init {
        ScreenEvent.LOADING_JOURNEY.toString()
    }

    @Composable
    override fun showEndAnimation(onEndAnimation: () -> Unit) {
        LoadingAnimation {
            // Logged before the caller's callback so the end of the animation is traceable.
            Logger.d("onEndAnimation")
            onEndAnimation()
        }
    }

    override val secondarySubtitle: String
        get() = preferencesSavedMessage

}
