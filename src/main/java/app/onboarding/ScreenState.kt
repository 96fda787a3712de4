/*
 * Holds the immutable state of one onboarding screen (titles, optional answer buttons, selection
 * mode, image, progress and profile field), with defaults so a screen can be built from only the
 * fields it uses.
 */
package app.onboarding

import app.onboarding2.Button2
import app.onboarding2.ImageScreenType
import app.onboarding2.ProfileDataType
import app.onboarding2.TitleTexts

// Data class for screen state
data class ScreenState(
    val texts: List<TitleTexts> = listOf(TitleTexts(emptyList(), null)),
    val options: List<Button2>? = null,
    val multiSelect: Boolean = false,
    val imageRes: Int? = null,
    val imageScreenType: ImageScreenType? = null,
    val imageFraction: Float = 0.0f,
    val dataType: ProfileDataType? = null
) {
    /**
     * Labels the output "Screen" rather than the class name, and lists every property in
     * declaration order.
     */
    override fun toString(): String =
        "Screen(texts=$texts, options=$options, multiSelect=$multiSelect, imageRes=$imageRes" +
            ", imageScreenType=$imageScreenType, imageFraction=$imageFraction, dataType=$dataType)"
}
