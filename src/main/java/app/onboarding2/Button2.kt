/*
 * Two button kinds, each carrying title texts and a count of next screens to skip, defaulting to
 * zero.
 */
package app.onboarding2

sealed class Button2(open val titleTexts: TitleTexts, open val onSkippedNextScreens: Int = 0) {
    /**
     * As data classes of different types, a recommended and a regular button with equal fields are
     * never equal.
     */
    data class RecommendedButton @JvmOverloads constructor(override val titleTexts: TitleTexts, override val onSkippedNextScreens: Int = 0) : Button2(
        titleTexts, onSkippedNextScreens = onSkippedNextScreens)
    data class RegularButton @JvmOverloads constructor(override val titleTexts: TitleTexts, override val onSkippedNextScreens: Int = 0) : Button2(
        titleTexts, onSkippedNextScreens = onSkippedNextScreens)
}
