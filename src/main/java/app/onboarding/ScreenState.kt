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
    val titleTexts: List<TitleTexts> = listOf(TitleTexts(emptyList(), null)),
    val options: List<Button2>? = null,
    val multipleSelection: Boolean = false,
    val imageId: Int? = null,
    val imageScreenType: ImageScreenType? = null,
    val progress: Float = 0.0f,
    val profileDataType: ProfileDataType? = null
) {
    /**
     * Labels the output "Screen" rather than the class name, and lists every property in
     * declaration order.
     */
    override fun toString(): String =
        "Screen(titleTexts=$titleTexts, options=$options, multipleSelection=$multipleSelection, imageId=$imageId" +
            ", imageScreenType=$imageScreenType, progress=$progress, profileDataType=$profileDataType)"
}
