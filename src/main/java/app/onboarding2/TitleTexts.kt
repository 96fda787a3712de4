/*
 * Holds title and subtitle text lists, either of which may be null.
 */
package app.onboarding2

data class TitleTexts(
    val title: List<String>?,
    val subtitle: List<String>?
)
